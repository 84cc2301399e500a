/*
 * Connects RechargeDialogFragment's fields and clicks to the inflated layout. The constructor
 * looks up each view by id, casts it to the field's type and assigns it into the fragment. It then
 * routes clicks on the confirm and cancel views to onViewClicked. unbind undoes all of this and
 * may be called only once.
 */
package com.lordalio.app.fragment.parkpagefragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalio.app.R;
import com.lordalio.app.customwidgets.PayPsdInputView;

public class RechargeDialogFragment_ViewBinding implements Unbinder {
  private RechargeDialogFragment target;

  /**
   * Kept so unbind can remove the confirm view's click listener.
   */
  private View view7f080388;

  /**
   * Kept so unbind can remove the cancel view's click listener.
   */
  private View view7f0802a2;

  @UiThread
  public RechargeDialogFragment_ViewBinding(final RechargeDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, when the layout lacks the id or the view has
    // another type.
    target.tvDepositenumber = Utils.findRequiredViewAsType(source, R.id.tv_depositenumber, "field 'tvDepositenumber'", TextView.class);
    target.rbAlipay = Utils.findRequiredViewAsType(source, R.id.rb_alipay, "field 'rbAlipay'", RadioButton.class);
    target.rbWxpay = Utils.findRequiredViewAsType(source, R.id.rb_wxpay, "field 'rbWxpay'", RadioButton.class);
    target.rgPayfunction = Utils.findRequiredViewAsType(source, R.id.rg_payfunction, "field 'rgPayfunction'", RadioGroup.class);
    target.rbSjpay = Utils.findRequiredViewAsType(source, R.id.rb_sjpay, "field 'rbSjpay'", RadioButton.class);
    target.etPsdinput = Utils.findRequiredViewAsType(source, R.id.et_psdinput, "field 'etPsdinput'", PayPsdInputView.class);
    view = Utils.findRequiredView(source, R.id.tv_enterdeposite, "field 'tvEnterdeposite' and method 'onViewClicked'");
    target.tvEnterdeposite = Utils.castView(view, R.id.tv_enterdeposite, "field 'tvEnterdeposite'", TextView.class);
    view7f080388 = view;
    // The debouncing listener drops a quick repeat click, so onViewClicked does not run twice for
    // one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view7f0802a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeDialogFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDepositenumber = null;
    target.rbAlipay = null;
    target.rbWxpay = null;
    target.rgPayfunction = null;
    target.rbSjpay = null;
    target.etPsdinput = null;
    target.tvEnterdeposite = null;
    target.tvSubTitle = null;

    // Removing the listeners releases the anonymous classes that hold the fragment.
    view7f080388.setOnClickListener(null);
    view7f080388 = null;
    view7f0802a2.setOnClickListener(null);
    view7f0802a2 = null;
  }
}
