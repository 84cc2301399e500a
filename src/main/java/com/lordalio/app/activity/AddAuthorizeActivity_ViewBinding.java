/*
 * Looks up the four AddAuthorizeActivity views by id and assigns them to its fields, attaching no
 * listeners because the activity sets the confirm listener itself in onCreate. unbind nulls those
 * fields and throws if called a second time.
 */
package com.lordalio.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordalio.app.R;

public class AddAuthorizeActivity_ViewBinding implements Unbinder {
  private AddAuthorizeActivity target;

  public AddAuthorizeActivity_ViewBinding(AddAuthorizeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddAuthorizeActivity_ViewBinding(AddAuthorizeActivity target, View source) {
    this.target = target;

    // Each lookup throws an error naming the field when the id is missing or the view has another
    // type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvTitle'", TextView.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'etNickName'", EditText.class);
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm_auth, "field 'confirm'", TextView.class);
  }

  @Override
  public void unbind() {
    AddAuthorizeActivity target = this.target;
    // A null target shows bindings were already cleared, so repeated unbinds fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etNickName = null;
    target.etPhoneNum = null;
    target.confirm = null;
  }
}
