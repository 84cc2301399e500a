/*
 * Binds ForgotPasswordActivity's title, phone, two password fields and code field by id, and sends
 * clicks on the code button and the enter button to its onViewClicked. The two click targets are
 * also held here so unbind can detach their listeners after clearing the activity's fields. unbind
 * may run only once; a second call throws.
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

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  private View btnGetverificationcodeView;
  private View btnEnterView;

  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    // Searches the whole decor view, so the ids must exist in the activity's content layout.
    this(target, target.getWindow().getDecorView());
  }

  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    // The title comes from tv_page_title; a missing id or wrong view type throws here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvTitle'", TextView.class);
    target.etPhonenum = Utils.findRequiredViewAsType(source, R.id.et_phonenum, "field 'etPhonenum'", EditText.class);
    target.etNewpass = Utils.findRequiredViewAsType(source, R.id.et_newpass, "field 'etNewpass'", EditText.class);
    target.etRewritepass = Utils.findRequiredViewAsType(source, R.id.et_rewritepass, "field 'etRewritepass'", EditText.class);
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);
    // The tv_getverificationcode id must be a Button in the layout despite its prefix.
    // onViewClicked tests for this same id to request a code.
    view = Utils.findRequiredView(source, R.id.tv_getverificationcode, "field 'btnGetverificationcode' and method 'onViewClicked'");
    target.btnGetverificationcode = Utils.castView(view, R.id.tv_getverificationcode, "field 'btnGetverificationcode'", Button.class);
    btnGetverificationcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'onViewClicked'");
    target.btnEnter = Utils.castView(view, R.id.btn_enter, "field 'btnEnter'", Button.class);
    btnEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etPhonenum = null;
    target.etNewpass = null;
    target.etRewritepass = null;
    target.etVerify = null;
    target.btnGetverificationcode = null;
    target.btnEnter = null;

    btnGetverificationcodeView.setOnClickListener(null);
    btnGetverificationcodeView = null;
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
  }
}
