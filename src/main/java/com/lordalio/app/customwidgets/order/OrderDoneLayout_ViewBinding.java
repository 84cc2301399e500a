/*
 * Binds an OrderDoneLayout to the views inside a source view using ButterKnife. The constructor
 * looks up each required view by id and stores it in the target's fields. Clicks on the feedback
 * text view and the request-voucher button both go to target.onViewClicked. The two clicked views
 * are kept in this object's fields so that unbind can detach their listeners. unbind then clears
 * every reference, and it may run only once.
 */
package com.lordalio.app.customwidgets.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalio.app.R;

public class OrderDoneLayout_ViewBinding implements Unbinder {
  private OrderDoneLayout target;

  private View view2131297083;

  private View view2131296365;

  /**
   * Uses the layout itself as the source, so the layout's own view tree must already contain every
   * required id before this runs.
   */
  public OrderDoneLayout_ViewBinding(OrderDoneLayout target) {
    this(target, target);
  }

  public OrderDoneLayout_ViewBinding(final OrderDoneLayout target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the quoted
    // text only names the field in that error message.
    target.tvBookcarnumber = Utils.findRequiredViewAsType(source, R.id.tv_bookcarnumber, "field 'tvBookcarnumber'", TextView.class);
    target.tvBookplace = Utils.findRequiredViewAsType(source, R.id.tv_bookplace, "field 'tvBookplace'", TextView.class);
    target.tvStarttime = Utils.findRequiredViewAsType(source, R.id.tv_starttime, "field 'tvStarttime'", TextView.class);
    target.tvEndtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tvEndtime'", TextView.class);
    target.tvParkprice = Utils.findRequiredViewAsType(source, R.id.tv_parkprice, "field 'tvParkprice'", TextView.class);
    target.tvFine = Utils.findRequiredViewAsType(source, R.id.tv_fine, "field 'tvFine'", TextView.class);
    target.tvTotalpay = Utils.findRequiredViewAsType(source, R.id.tv_totalpay, "field 'tvTotalpay'", TextView.class);
    target.tvServiceFee = Utils.findRequiredViewAsType(source, R.id.tv_service_fee, "field 'tvServiceFee'", TextView.class);
    // Looked up as a plain View first because the same view is both a field and a click target;
    // castView then checks its type.
    view = Utils.findRequiredView(source, R.id.tv_feedbackquestion, "field 'tvFeedbackquestion' and method 'onViewClicked'");
    target.tvFeedbackquestion = Utils.castView(view, R.id.tv_feedbackquestion, "field 'tvFeedbackquestion'", TextView.class);
    // Kept only so unbind can remove the click listener later.
    view2131297083 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The voucher button is never stored on the target; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.btn_request_voucher, "method 'onViewClicked'");
    view2131296365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDoneLayout target = this.target;
    // target is nulled right after this check, so a second unbind call throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBookcarnumber = null;
    target.tvBookplace = null;
    target.tvStarttime = null;
    target.tvEndtime = null;
    target.tvParkprice = null;
    target.tvFine = null;
    target.tvTotalpay = null;
    target.tvServiceFee = null;
    target.tvFeedbackquestion = null;

    // Removing the listeners drops the anonymous classes' references to target, which would
    // otherwise keep the layout reachable from these views.
    view2131297083.setOnClickListener(null);
    view2131297083 = null;
    view2131296365.setOnClickListener(null);
    view2131296365 = null;
  }
}
