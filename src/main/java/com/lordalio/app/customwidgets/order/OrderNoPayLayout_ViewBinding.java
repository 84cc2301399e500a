/*
 * Binds five text fields of OrderNoPayLayout and wires three clicks: tv_cancel and
 * tv_feedbackquestion go to onViewClicked, and btn_ok goes to onBtnOkClicked. The feedback and OK
 * views get no field on target, only a listener, so they are kept here for unbind to detach.
 * unbind clears target's fields and listeners and throws if called a second time.
 */
package com.lordalio.app.customwidgets.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalio.app.R;

public class OrderNoPayLayout_ViewBinding implements Unbinder {
  private OrderNoPayLayout target;

  private View tvCancelView;
  private View tvFeedbackquestionView;
  private View btnOkView;

  /**
   * Uses the layout itself as lookup root; OrderNoPayLayout.initViews inflates its layout into
   * itself, so its children are found under target.
   */
  public OrderNoPayLayout_ViewBinding(OrderNoPayLayout target) {
    this(target, target);
  }

  public OrderNoPayLayout_ViewBinding(final OrderNoPayLayout target, View source) {
    this.target = target;

    View view;
    target.tvOrderstatus = Utils.findRequiredViewAsType(source, R.id.tv_orderstatus, "field 'tvOrderstatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBookcarnumber = Utils.findRequiredViewAsType(source, R.id.tv_bookcarnumber, "field 'tvBookcarnumber'", TextView.class);
    target.tvBookplace = Utils.findRequiredViewAsType(source, R.id.tv_bookplace, "field 'tvBookplace'", TextView.class);
    target.tvBooktime = Utils.findRequiredViewAsType(source, R.id.tv_booktime, "field 'tvBooktime'", TextView.class);
    // Only the listener is bound here, and the quoted text names no field, yet a missing id still
    // fails in this lookup.
    view = Utils.findRequiredView(source, R.id.tv_feedbackquestion, "method 'onViewClicked'");
    tvFeedbackquestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The OK click calls onBtnOkClicked without the view, which opens the payment dialog.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onBtnOkClicked'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnOkClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OrderNoPayLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderstatus = null;
    target.tvCancel = null;
    target.tvBookcarnumber = null;
    target.tvBookplace = null;
    target.tvBooktime = null;

    // Without this, the listeners would still call the layout through their captured target after
    // unbind.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvFeedbackquestionView.setOnClickListener(null);
    tvFeedbackquestionView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
