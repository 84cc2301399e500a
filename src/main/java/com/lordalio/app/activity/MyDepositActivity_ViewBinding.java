/*
 * Connects MyDepositActivity to its layout. The constructor fills the activity's three TextView
 * fields from the view tree and routes debounced clicks on the refund text to onViewClicked.
 * unbind clears those fields and the listener, and may run only once.
 */
package com.lordalio.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalio.app.R;

public class MyDepositActivity_ViewBinding implements Unbinder {
  private MyDepositActivity target;

  private View tvReturnDepositView;

  public MyDepositActivity_ViewBinding(MyDepositActivity target) {
    // Looks the views up in the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public MyDepositActivity_ViewBinding(final MyDepositActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvTitle'", TextView.class);
    target.tv_deposit_money = Utils.findRequiredViewAsType(source, R.id.tv_deposit_money, "field 'tv_deposit_money'", TextView.class);
    // Throws with the quoted description if the id is missing, so a layout without the refund text
    // fails here rather than on a later click.
    view = Utils.findRequiredView(source, R.id.tv_return_deposit, "field 'tv_return_deposit' and method 'onViewClicked'");
    target.tv_return_deposit = Utils.castView(view, R.id.tv_return_deposit, "field 'tv_return_deposit'", TextView.class);
    tvReturnDepositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyDepositActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tv_deposit_money = null;
    target.tv_return_deposit = null;

    tvReturnDepositView.setOnClickListener(null);
    tvReturnDepositView = null;
  }
}
