/*
 * Finds each view of OrderPayedLayout in a source view, stores it in the layout's fields, and
 * sends clicks on six of them to onViewClicked. It keeps its own reference to each clickable view
 * so that unbind can remove the listeners after clearing the layout's fields. A binding can be
 * unbound only once.
 */
package com.lordalio.app.customwidgets.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.lordalio.app.R;

public class OrderPayedLayout_ViewBinding implements Unbinder {
  private OrderPayedLayout target;

  private View view2131297010;

  private View view2131297083;

  private View view2131296601;

  private View view2131296599;

  private View view2131297069;

  private View view2131297236;

  /**
   * Uses the layout as its own source, which works because initViews inflates the children into
   * the layout.
   */
  public OrderPayedLayout_ViewBinding(OrderPayedLayout target) {
    this(target, target);
  }

  /**
   * Every lookup is required: an id missing from the inflated layout fails here, and the quoted
   * text names the field in the error.
   */
  public OrderPayedLayout_ViewBinding(final OrderPayedLayout target, View source) {
    this.target = target;

    View view;
    // For clickable views the plain View is kept in a field and then cast, so the same object can
    // have its listener removed in unbind.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131297010 = view;
    // The debouncing listener ignores a click that comes too soon after another one, so a quick
    // double tap does not start two server requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views that only display text are looked up and cast in one step, with no listener.
    target.tvBookcarnumber = Utils.findRequiredViewAsType(source, R.id.tv_bookcarnumber, "field 'tvBookcarnumber'", TextView.class);
    target.tvBookplace = Utils.findRequiredViewAsType(source, R.id.tv_bookplace, "field 'tvBookplace'", TextView.class);
    target.tvBooktime = Utils.findRequiredViewAsType(source, R.id.tv_booktime, "field 'tvBooktime'", TextView.class);
    target.tvPayed = Utils.findRequiredViewAsType(source, R.id.tv_payed, "field 'tvPayed'", TextView.class);
    target.tvServiceFee = Utils.findRequiredViewAsType(source, R.id.tv_service_fee, "field 'tvServiceFee'", TextView.class);
    target.tvCarportendtime = Utils.findRequiredViewAsType(source, R.id.tv_carportendtime, "field 'tvCarportendtime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_feedbackquestion, "field 'tvFeedbackquestion' and method 'onViewClicked'");
    target.tvFeedbackquestion = Utils.castView(view, R.id.tv_feedbackquestion, "field 'tvFeedbackquestion'", TextView.class);
    view2131297083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gpsmap, "field 'ivGpsmap' and method 'onViewClicked'");
    target.ivGpsmap = Utils.castView(view, R.id.iv_gpsmap, "field 'ivGpsmap'", ImageView.class);
    view2131296601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_getindoormap, "field 'ivGetindoormap' and method 'onViewClicked'");
    target.ivGetindoormap = Utils.castView(view, R.id.iv_getindoormap, "field 'ivGetindoormap'", ImageView.class);
    view2131296599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_downlock, "field 'tvDownlock' and method 'onViewClicked'");
    target.tvDownlock = Utils.castView(view, R.id.tv_downlock, "field 'tvDownlock'", TextView.class);
    view2131297069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_uplock, "field 'tvUplock' and method 'onViewClicked'");
    target.tvUplock = Utils.castView(view, R.id.tv_uplock, "field 'tvUplock'", TextView.class);
    view2131297236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // refreshViews calls stop and start on this view, so it has to be bound before setData.
    target.countDownView = Utils.findRequiredViewAsType(source, R.id.count_down_view, "field 'countDownView'", CountdownView.class);
  }

  @Override
  public void unbind() {
    OrderPayedLayout target = this.target;
    // A second unbind finds target null and throws instead of failing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any refreshViews or setter call on the layout would reach null views.
    target.tvCancel = null;
    target.tvBookcarnumber = null;
    target.tvBookplace = null;
    target.tvBooktime = null;
    target.tvPayed = null;
    target.tvServiceFee = null;
    target.tvCarportendtime = null;
    target.tvFeedbackquestion = null;
    target.ivGpsmap = null;
    target.ivGetindoormap = null;
    target.tvDownlock = null;
    target.tvUplock = null;
    target.countDownView = null;

    // Removing the listeners stops the views from holding the layout through their click handlers.
    view2131297010.setOnClickListener(null);
    view2131297010 = null;
    view2131297083.setOnClickListener(null);
    view2131297083 = null;
    view2131296601.setOnClickListener(null);
    view2131296601 = null;
    view2131296599.setOnClickListener(null);
    view2131296599 = null;
    view2131297069.setOnClickListener(null);
    view2131297069 = null;
    view2131297236.setOnClickListener(null);
    view2131297236 = null;
  }
}
