/*
 * Connects DiscountActivity's view fields and clicks to its layout. The constructor looks up each
 * view by id, stores it in the activity's fields, and routes clicks on the rule link and the
 * no-coupon option to onViewClicked; unbind undoes all of it. A missing id or a view of the wrong
 * type makes the lookup throw.
 */
package com.lordalio.app.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lordalio.app.R;

public class DiscountActivity_ViewBinding implements Unbinder {
  private DiscountActivity target;

  private View llUserRuleView;
  private View tvNotUseCouponView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public DiscountActivity_ViewBinding(DiscountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiscountActivity_ViewBinding(final DiscountActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_use_rule, "field 'llUserRule' and method 'onViewClicked'");
    target.llUserRule = Utils.castView(view, R.id.ll_use_rule, "field 'llUserRule'", LinearLayout.class);
    // Kept so unbind can remove this view's listener.
    llUserRuleView = view;
    // The debouncing listener ignores rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_not_use_coupon, "field 'tvNotUseCoupon' and method 'onViewClicked'");
    target.tvNotUseCoupon = Utils.castView(view, R.id.tv_not_use_coupon, "field 'tvNotUseCoupon'", TextView.class);
    tvNotUseCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.lrvDiscountrecycler = Utils.findRequiredViewAsType(source, R.id.lrv_discountrecycler, "field 'lrvDiscountrecycler'", LRecyclerView.class);
    target.srRefresh = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'srRefresh'", SwipeRefreshLayout.class);
    target.epEmptypage = Utils.findRequiredViewAsType(source, R.id.ep_emptypage, "field 'epEmptypage'", RelativeLayout.class);
    target.tvErrorContent = Utils.findRequiredViewAsType(source, R.id.tv_codecontent, "field 'tvErrorContent'", TextView.class);
  }

  @Override
  public void unbind() {
    DiscountActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llUserRule = null;
    target.tvNotUseCoupon = null;
    target.lrvDiscountrecycler = null;
    target.srRefresh = null;
    target.epEmptypage = null;
    target.tvErrorContent = null;

    // Listeners are cleared so the views stop calling back into the activity.
    llUserRuleView.setOnClickListener(null);
    llUserRuleView = null;
    tvNotUseCouponView.setOnClickListener(null);
    tvNotUseCouponView = null;
  }
}
