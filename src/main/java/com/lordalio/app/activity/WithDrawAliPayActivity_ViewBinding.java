/*
 * Generated ButterKnife binder for WithDrawAliPayActivity. The constructor finds each view by id
 * in the source, casts it and assigns the activity field, including tvTitle and tvServiceFee,
 * which onCreate writes to. The confirm button and the withdrawal-record link forward clicks to
 * target.onViewClicked through debouncing listeners. unbind nulls every field, detaches both
 * listeners and throws if it is called a second time.
 */
package com.lordalio.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalio.app.R;

public class WithDrawAliPayActivity_ViewBinding implements Unbinder {
  private WithDrawAliPayActivity target;

  /**
   * Held only so unbind can detach the click listeners.
   */
  private View btnEnterwithdrawView;
  private View tvWithdrawrecordView;

  public WithDrawAliPayActivity_ViewBinding(WithDrawAliPayActivity target) {
    // When no source view is given, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WithDrawAliPayActivity_ViewBinding(final WithDrawAliPayActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvTitle'", TextView.class);
    // The account input is bound from et_withdrawcard_account; onCreate puts the account character
    // filter on it.
    target.etWithdrawcardnumber = Utils.findRequiredViewAsType(source, R.id.et_withdrawcard_account, "field 'etWithdrawcardnumber'", EditText.class);
    target.etWithdrawname = Utils.findRequiredViewAsType(source, R.id.et_withdrawname, "field 'etWithdrawname'", EditText.class);
    target.etWithdrawmoney = Utils.findRequiredViewAsType(source, R.id.et_withdrawmoney, "field 'etWithdrawmoney'", EditText.class);
    target.tvAvailablebalance = Utils.findRequiredViewAsType(source, R.id.tv_availablebalance, "field 'tvAvailablebalance'", TextView.class);
    // A missing id or a wrong view type raises an error naming this field and method.
    view = Utils.findRequiredView(source, R.id.btn_enterwithdraw, "field 'btnEnterwithdraw' and method 'onViewClicked'");
    target.btnEnterwithdraw = Utils.castView(view, R.id.btn_enterwithdraw, "field 'btnEnterwithdraw'", Button.class);
    btnEnterwithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdrawrecord, "field 'tvWithdrawrecord' and method 'onViewClicked'");
    target.tvWithdrawrecord = Utils.castView(view, R.id.tv_withdrawrecord, "field 'tvWithdrawrecord'", TextView.class);
    tvWithdrawrecordView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvServiceFee = Utils.findRequiredViewAsType(source, R.id.tv_service_fee, "field 'tvServiceFee'", TextView.class);
  }

  @Override
  public void unbind() {
    WithDrawAliPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any further unbind call throw.
    this.target = null;

    target.tvTitle = null;
    target.etWithdrawcardnumber = null;
    target.etWithdrawname = null;
    target.etWithdrawmoney = null;
    target.tvAvailablebalance = null;
    target.btnEnterwithdraw = null;
    target.tvWithdrawrecord = null;
    target.tvServiceFee = null;

    btnEnterwithdrawView.setOnClickListener(null);
    btnEnterwithdrawView = null;
    tvWithdrawrecordView.setOnClickListener(null);
    tvWithdrawrecordView = null;
  }
}
