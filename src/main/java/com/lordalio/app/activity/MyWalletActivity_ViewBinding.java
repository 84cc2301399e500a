/*
 * Binds a MyWalletActivity's six views into its fields. Clicks on the balance row, coupon row and
 * deposit view go through debouncing listeners to onViewClicked. Those three views are also held
 * here so unbind can remove their listeners after setting the fields to null. unbind throws if the
 * binding was already cleared.
 */
package com.lordalio.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalio.app.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  /**
   * This field and the next two hold the balance row, coupon row and deposit view, in that order;
   * each is kept only so unbind can clear its listener.
   */
  private View view2131296853;

  private View view2131296862;

  private View view2131297053;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvTitle'", TextView.class);
    target.tvBalancenum = Utils.findRequiredViewAsType(source, R.id.tv_balancenum, "field 'tvBalancenum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_balance, "field 'rlBalance' and method 'onViewClicked'");
    target.rlBalance = Utils.castView(view, R.id.rl_balance, "field 'rlBalance'", RelativeLayout.class);
    view2131296853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvDiscountnum = Utils.findRequiredViewAsType(source, R.id.tv_discountnum, "field 'tvDiscountnum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_discount, "field 'rlDiscount' and method 'onViewClicked'");
    target.rlDiscount = Utils.castView(view, R.id.rl_discount, "field 'rlDiscount'", RelativeLayout.class);
    view2131296862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This listener is replaced once MyWalletActivity.initData assigns its own, so onViewClicked
    // receives deposit taps only until a non-null account has loaded.
    view = Utils.findRequiredView(source, R.id.tv_deposit, "field 'tvDeposit' and method 'onViewClicked'");
    target.tvDeposit = Utils.castView(view, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    view2131297053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    // A second unbind fails here with a clear message instead of working on views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvBalancenum = null;
    target.rlBalance = null;
    target.tvDiscountnum = null;
    target.rlDiscount = null;
    target.tvDeposit = null;

    // Setting a null listener removes whatever listener the view holds at that moment, including
    // one the activity set after binding.
    view2131296853.setOnClickListener(null);
    view2131296853 = null;
    view2131296862.setOnClickListener(null);
    view2131296862 = null;
    view2131297053.setOnClickListener(null);
    view2131297053 = null;
  }
}
