/*
 * Connects CreateAccountActivity to its layout: each of its view fields is looked up by id and
 * cast, and the back, code and create views get click listeners that forward to onViewClicked.
 * unbind reverses this, clearing the fields and listeners so the views no longer reach the
 * activity. Binding happens once at construction, and unbind may run only once.
 */
package com.lordalio.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalio.app.R;

public class CreateAccountActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which nulls it and uses that null to detect a second call.
   */
  private CreateAccountActivity target;

  /**
   * The clickable views are kept separately so unbind can detach their listeners after the
   * activity's fields are cleared.
   */
  private View ivBackView;

  private View getVerificationCodeView;

  private View btnCreateView;

  /**
   * Uses the window's decor view as the root, so the layout must already be set; the activity
   * binds right after setContentView.
   */
  public CreateAccountActivity_ViewBinding(CreateAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateAccountActivity_ViewBinding(final CreateAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout; the description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a click that arrives while another is still being handled,
    // so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etPhonenumber = Utils.findRequiredViewAsType(source, R.id.et_phonenumber, "field 'etPhonenumber'", EditText.class);
    target.etUserpassword = Utils.findRequiredViewAsType(source, R.id.et_userpassword, "field 'etUserpassword'", EditText.class);
    target.etVeritycode = Utils.findRequiredViewAsType(source, R.id.et_veritycode, "field 'etVeritycode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getverificationcode, "field 'btnGetverificationcode' and method 'onViewClicked'");
    // The view with id tv_getverificationcode must be a Button for this cast to succeed.
    target.btnGetverificationcode = Utils.castView(view, R.id.tv_getverificationcode, "field 'btnGetverificationcode'", Button.class);
    getVerificationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_create, "field 'btnCreate' and method 'onViewClicked'");
    target.btnCreate = Utils.castView(view, R.id.btn_create, "field 'btnCreate'", Button.class);
    btnCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cbProtocolAgreement = Utils.findRequiredViewAsType(source, R.id.cb_protocol_agreement, "field 'cbProtocolAgreement'", CheckBox.class);
    target.tvProtocolAgreement = Utils.findRequiredViewAsType(source, R.id.tv_protocol_agreement, "field 'tvProtocolAgreement'", TextView.class);
  }

  @Override
  public void unbind() {
    CreateAccountActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etPhonenumber = null;
    target.etUserpassword = null;
    target.etVeritycode = null;
    target.btnGetverificationcode = null;
    target.btnCreate = null;
    target.cbProtocolAgreement = null;
    target.tvProtocolAgreement = null;

    // Listeners are removed as well because they capture the activity, which would otherwise stay
    // reachable from the views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    getVerificationCodeView.setOnClickListener(null);
    getVerificationCodeView = null;
    btnCreateView.setOnClickListener(null);
    btnCreateView = null;
  }
}
