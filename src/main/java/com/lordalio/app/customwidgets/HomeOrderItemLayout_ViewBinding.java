/*
 * Binds HomeOrderItemLayout's annotated fields to views in its layout and wires the order row
 * click. ButterKnife.bind in the widget's constructor creates this class, which assigns each field
 * by id and attaches a debouncing click listener that calls onViewClicked; unbind reverses both.
 */
package com.lordalio.app.customwidgets;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.lordalio.app.R;

public class HomeOrderItemLayout_ViewBinding implements Unbinder
{
  private HomeOrderItemLayout target;

  /**
   * Kept so unbind can still remove the click listener after the target's field has been cleared.
   */
  private View llOrderView;

  @UiThread
  public HomeOrderItemLayout_ViewBinding(HomeOrderItemLayout target) {
    this(target, target);
  }

  @UiThread
  public HomeOrderItemLayout_ViewBinding(final HomeOrderItemLayout target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a wrong view type fails with an exception whose
    // message names the field.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvDetailslocation = Utils.findRequiredViewAsType(source, R.id.tv_detailslocation, "field 'tvDetailslocation'", TextView.class);
    target.tvDetailstime = Utils.findRequiredViewAsType(source, R.id.tv_detailstime, "field 'tvDetailstime'", TextView.class);
    target.tvDetailbook = Utils.findRequiredViewAsType(source, R.id.tv_detailbook, "field 'tvDetailbook'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.cdParktimeremaining = Utils.findRequiredViewAsType(source, R.id.tv_parktimeremaining, "field 'cdParktimeremaining'", CountdownView.class);
    target.cdParktimeremainingOverday = Utils.findRequiredViewAsType(source, R.id.tv_parktimeremaining_overday, "field 'cdParktimeremainingOverday'", CountdownView.class);
    // The row is found once as a plain View and then cast for the field, so the same instance
    // serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.ll_order, "field 'llOrder' and method 'onViewClicked'");
    target.llOrder = Utils.castView(view, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    llOrderView = view;
    // The debouncing listener drops clicks that arrive while an earlier one is still pending, so
    // onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HomeOrderItemLayout target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.tvDetailslocation = null;
    target.tvDetailstime = null;
    target.tvDetailbook = null;
    target.tvRightTitle = null;
    target.cdParktimeremaining = null;
    target.cdParktimeremainingOverday = null;
    target.llOrder = null;

    llOrderView.setOnClickListener(null);
    llOrderView = null;
  }
}
