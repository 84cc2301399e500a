/*
 * Binds OrderClosedLayout's label fields by id and attaches debouncing click listeners. Taps on
 * tv_cancel and tv_feedbackquestion go to onViewClicked, and taps on btn_ok go to onBtnOkClicked.
 * The clicked views are kept in fields so unbind can detach their listeners and drop every
 * reference; a second unbind throws.
 */
package com.lordalio.app.customwidgets.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalio.app.R;

public class OrderClosedLayout_ViewBinding implements Unbinder {
  private OrderClosedLayout target;

  /**
   * Held only so unbind can remove the click listener set on each view.
   */
  private View cancelView;

  private View feedbackView;

  private View okView;

  @UiThread
  public OrderClosedLayout_ViewBinding(OrderClosedLayout target) {
    this(target, target);
  }

  @UiThread
  public OrderClosedLayout_ViewBinding(final OrderClosedLayout target, View source) {
    this.target = target;

    target.tvOrderstatus = Utils.findRequiredViewAsType(source, R.id.tv_orderstatus, "field 'tvOrderstatus'", TextView.class);
    View view;
    // The same lookup both fills tvCancel and receives a click listener, so one view serves as
    // both field and click target.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    // DebouncingOnClickListener ignores a repeated click in quick succession, so rapid taps do not
    // run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvBookcarnumber = Utils.findRequiredViewAsType(source, R.id.tv_bookcarnumber, "field 'tvBookcarnumber'", TextView.class);
    target.tvBookplace = Utils.findRequiredViewAsType(source, R.id.tv_bookplace, "field 'tvBookplace'", TextView.class);
    target.tvBooktime = Utils.findRequiredViewAsType(source, R.id.tv_booktime, "field 'tvBooktime'", TextView.class);
    // tv_feedbackquestion only gets a click listener; the layout keeps no field for it.
    view = Utils.findRequiredView(source, R.id.tv_feedbackquestion, "method 'onViewClicked'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onBtnOkClicked'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnOkClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderClosedLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderstatus = null;
    target.tvCancel = null;
    target.tvBookcarnumber = null;
    target.tvBookplace = null;
    target.tvBooktime = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the layout.
    cancelView.setOnClickListener(null);
    cancelView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
