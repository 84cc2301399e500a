/*
 * Binds the voucher screen's views to the activity's fields, attaches a single click listener to
 * the save control, and releases all of it in unbind. Every lookup is required, so a layout
 * missing any of these ids throws during binding.
 */
package com.lordalio.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalio.app.R;

public class RequestVoucherActivity_ViewBinding implements Unbinder {
  private RequestVoucherActivity target;

  private View view2131296595;

  /**
   * Searches the window's decor view, so it must run after setContentView.
   */
  public RequestVoucherActivity_ViewBinding(RequestVoucherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RequestVoucherActivity_ViewBinding(final RequestVoucherActivity target, View source) {
    this.target = target;

    View view;
    // The title label is looked up under a shared page-title id, so this layout has to include a
    // view with that id.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvTitle'", TextView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNum'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvParkCost = Utils.findRequiredViewAsType(source, R.id.tv_park_cost, "field 'tvParkCost'", TextView.class);
    target.tvStartRentTime = Utils.findRequiredViewAsType(source, R.id.tv_start_rent_time, "field 'tvStartRentTime'", TextView.class);
    target.tvEndRentTime = Utils.findRequiredViewAsType(source, R.id.tv_end_rent_time, "field 'tvEndRentTime'", TextView.class);
    // The save control has no activity field; it is found only to attach the listener and is kept
    // here so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.tv_save_img, "method 'onViewClicked'");
    view2131296595 = view;
    // The debouncing listener forwards at most one tap per click cycle to onViewClicked, which
    // then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RequestVoucherActivity target = this.target;
    // Guards against a second unbind, since target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCarNum = null;
    target.tvAddress = null;
    target.tvParkCost = null;
    target.tvStartRentTime = null;
    target.tvEndRentTime = null;

    // Dropping the listener releases the captured activity reference held by the save view.
    view2131296595.setOnClickListener(null);
    view2131296595 = null;
  }
}
