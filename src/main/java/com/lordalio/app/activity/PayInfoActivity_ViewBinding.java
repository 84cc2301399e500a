/*
 * Wires PayInfoActivity's views from a given root view. Each needed view is looked up by id, cast
 * and stored in the activity's fields. Seven clickable views get debounced listeners that all
 * forward to the activity's single onViewClicked, and those seven are also kept here so unbind can
 * detach their listeners later. The constructor must run after the activity's content view is set,
 * since the lookups happen at once. unbind may run only once, because a second call finds target
 * already null and throws.
 */
package com.lordalio.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalio.app.R;

public class PayInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. It is set by the constructor and cleared by unbind, which treats
   * null as a sign of a repeat call.
   */
  private PayInfoActivity target;

  /**
   * Keeps the agreement view so unbind can remove its listener; each view field below plays the
   * same role for one clickable view.
   */
  private View view2131296995;

  private View view2131297222;

  private View view2131296720;

  private View view2131297172;

  private View view2131296361;

  private View view2131296686;

  private View view2131296990;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * window and setContentView must already have run.
   */
  public PayInfoActivity_ViewBinding(PayInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views that both fill a field and take clicks are fetched once with findRequiredView and then
   * cast with castView. A missing id or a view of the wrong type therefore fails here, with a
   * message naming the field, instead of later as a null or cast error.
   */
  public PayInfoActivity_ViewBinding(final PayInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_plate, "field 'tvPlate' and method 'onViewClicked'");
    target.tvPlate = Utils.castView(view, R.id.tv_plate, "field 'tvPlate'", TextView.class);
    view2131297172 = view;
    // Each listener passes the tapped view itself, so onViewClicked must tell all seven views
    // apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    view2131297222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.tvRentPrice = Utils.findRequiredViewAsType(source, R.id.tv_rent_price, "field 'tvRentPrice'", TextView.class);
    target.tvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'tvCouponMoney'", TextView.class);
    target.tvCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'tvCouponNum'", TextView.class);
    target.tvServiceFee = Utils.findRequiredViewAsType(source, R.id.tv_service_fee, "field 'tvServiceFee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_service_fee_intro, "field 'llServiceFeeIntro' and method 'onViewClicked'");
    target.llServiceFeeIntro = Utils.castView(view, R.id.ll_service_fee_intro, "field 'llServiceFeeIntro'", LinearLayout.class);
    view2131296720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tv_money_title, "field 'tvMoneyTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvInfo1 = Utils.findRequiredViewAsType(source, R.id.tv_info_1, "field 'tvInfo1'", TextView.class);
    target.tvInfo2 = Utils.findRequiredViewAsType(source, R.id.tv_info_2, "field 'tvInfo2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    view2131296361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    view2131296995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoneyOld = Utils.findRequiredViewAsType(source, R.id.tv_money_old, "field 'tvMoneyOld'", TextView.class);
    // ll_coupon and tv_add have no field on the activity and are looked up only to attach click
    // handling, yet they are still required, so the layout must contain them.
    view = Utils.findRequiredView(source, R.id.ll_coupon, "method 'onViewClicked'");
    view2131296686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    view2131296990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reverses the constructor. It drops the target first so a second call throws, nulls every view
   * field on the activity, and then detaches each stored listener so the views no longer hold this
   * binding or the activity.
   */
  @Override
  public void unbind() {
    PayInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPlate = null;
    target.tvTime = null;
    target.tvAddr = null;
    target.tvRentPrice = null;
    target.tvCouponMoney = null;
    target.tvCouponNum = null;
    target.tvServiceFee = null;
    target.llServiceFeeIntro = null;
    target.tvMoneyTitle = null;
    target.tvMoney = null;
    target.tvFee = null;
    target.tvInfo1 = null;
    target.tvInfo2 = null;
    target.btnOk = null;
    target.tvAgreement = null;
    target.tvMoneyOld = null;

    // The stored views are used without null checks; this works because the constructor assigned
    // all seven before returning.
    view2131297172.setOnClickListener(null);
    view2131297172 = null;
    view2131297222.setOnClickListener(null);
    view2131297222 = null;
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
    view2131296361.setOnClickListener(null);
    view2131296361 = null;
    view2131296995.setOnClickListener(null);
    view2131296995 = null;
    view2131296686.setOnClickListener(null);
    view2131296686 = null;
    view2131296990.setOnClickListener(null);
    view2131296990 = null;
  }
}
