/*
 * Connects LoginActivity's layout to its fields and click handler: the constructor looks up each
 * required view by id, casts it into the matching activity field, and sends clicks on the back,
 * login, create-account and forgot-password views to onViewClicked. It keeps the four clickable
 * views so unbind can detach their listeners and clear every field it set; after unbind the
 * binding cannot be used again.
 */
package com.lordalio.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalio.app.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View ivBackView;
  private View btnLoginView;
  private View ivCreateaccountView;
  private View ivForgotpassView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Given only the activity, lookups search its whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the layout lacks
    // this id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start two
    // logins or open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two text fields get no listener, so no view reference is kept for them.
    target.etLoginacount = Utils.findRequiredViewAsType(source, R.id.et_loginacount, "field 'etLoginacount'", EditText.class);
    target.etLoginpassword = Utils.findRequiredViewAsType(source, R.id.et_loginpassword, "field 'etLoginpassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_createaccount, "field 'ivCreateaccount' and method 'onViewClicked'");
    target.ivCreateaccount = Utils.castView(view, R.id.iv_createaccount, "field 'ivCreateaccount'", ImageView.class);
    ivCreateaccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_forgotpass, "field 'ivForgotpass' and method 'onViewClicked'");
    target.ivForgotpass = Utils.castView(view, R.id.iv_forgotpass, "field 'ivForgotpass'", ImageView.class);
    ivForgotpassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.etLoginacount = null;
    target.etLoginpassword = null;
    target.btnLogin = null;
    target.ivCreateaccount = null;
    target.ivForgotpass = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    ivCreateaccountView.setOnClickListener(null);
    ivCreateaccountView = null;
    ivForgotpassView.setOnClickListener(null);
    ivForgotpassView = null;
  }
}
