/*
 * Binds RechargeActivity's radio buttons, radio groups, title, recycler and charge button from a
 * root view, and sends charge-button clicks to onViewClicked; unbind clears the fields and that
 * listener. The single-argument constructor searches the window's decor view, so the activity's
 * layout must be set first. Each required lookup throws if its id is absent or the view has
 * another type, and the error message names the field.
 */
package com.lordalio.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lordalio.app.R;
import com.lordalio.app.customwidgets.MultiRadioGroup;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  /**
   * Held apart from target.btnCharge because unbind nulls the fields before it removes the
   * listener.
   */
  private View btnChargeView;

  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.rbRecharge500 = Utils.findRequiredViewAsType(source, R.id.rb_recharge500, "field 'rbRecharge500'", RadioButton.class);
    target.rbRecharge200 = Utils.findRequiredViewAsType(source, R.id.rb_recharge200, "field 'rbRecharge200'", RadioButton.class);
    target.rbRecharge1000 = Utils.findRequiredViewAsType(source, R.id.rb_recharge1000, "field 'rbRecharge1000'", RadioButton.class);
    target.rbRecharge50 = Utils.findRequiredViewAsType(source, R.id.rb_recharge50, "field 'rbRecharge50'", RadioButton.class);
    target.rbAlipay = Utils.findRequiredViewAsType(source, R.id.rb_alipay, "field 'rbAlipay'", RadioButton.class);
    target.rbWxpay = Utils.findRequiredViewAsType(source, R.id.rb_wxpay, "field 'rbWxpay'", RadioButton.class);
    // The amount group must be a MultiRadioGroup or a subclass in the layout, or the typed lookup
    // throws.
    target.rgNumberchoose = Utils.findRequiredViewAsType(source, R.id.rg_numberchoose, "field 'rgNumberchoose'", MultiRadioGroup.class);
    target.rgPayfunction = Utils.findRequiredViewAsType(source, R.id.rg_payfunction, "field 'rgPayfunction'", RadioGroup.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvTitle'", TextView.class);
    target.lrvChargerecycler = Utils.findRequiredViewAsType(source, R.id.lrv_chargerecycler, "field 'lrvChargerecycler'", LRecyclerView.class);
    // One lookup serves both the btnCharge field and the click method, which is why the error
    // description names both.
    view = Utils.findRequiredView(source, R.id.btn_charge, "field 'btnCharge' and method 'onViewClicked'");
    target.btnCharge = Utils.castView(view, R.id.btn_charge, "field 'btnCharge'", Button.class);
    btnChargeView = view;
    // DebouncingOnClickListener ignores clicks that come right after one it has just handled, so a
    // double tap sends a single recharge request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbRecharge500 = null;
    target.rbRecharge200 = null;
    target.rbRecharge1000 = null;
    target.rbRecharge50 = null;
    target.rbAlipay = null;
    target.rbWxpay = null;
    target.rgNumberchoose = null;
    target.rgPayfunction = null;
    target.tvTitle = null;
    target.lrvChargerecycler = null;
    target.btnCharge = null;

    // The anonymous listener captures target, so removing it stops the button from keeping the
    // activity reachable.
    btnChargeView.setOnClickListener(null);
    btnChargeView = null;
  }
}
