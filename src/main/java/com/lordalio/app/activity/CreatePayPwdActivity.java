/*
 * Screen for setting a six-character payment password: a check box toggles whether the field shows
 * its text, and the button sends the password for the current user's id. On success the in-memory
 * user detail is marked with pwdStatus 1, saved to preferences as JSON under "userDetail", and the
 * screen closes. Views are attached through CreatePayPwdActivity_ViewBinding, which also routes
 * the button to onViewClicked.
 */
package com.lordalio.app.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.lordalio.app.MyApplication;
import com.lordalio.app.R;
import com.lordalio.app.entity.Account;
import com.lordalio.app.network.MD5;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.MySubscriber;
import com.lordalio.app.utils.SPUtil;
import com.lordalio.app.utils.ToastUtil;
import com.lordalio.app.utils.TransformUtils;

public class CreatePayPwdActivity extends BaseActivity {
  TextView tvTitle;
  EditText etWritepsd;
  CheckBox cbDisplayPassword;
  Button btnCreatepsd;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_create_pay_pwd);
    ButterKnife.bind(this);
    tvTitle.setText("创建支付密码");
    initView();
  }

  private void initView() {
    cbDisplayPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.d(TAG, "onCheckedChanged: " + isChecked);
        // Changing the input type switches the field between shown and masked text.
        if (isChecked) {
          etWritepsd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
          etWritepsd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Moves the cursor to the end, since changing the input type can reset the selection; the
        // cast holds because an EditText's text is Editable, which is Spannable.
        CharSequence text = etWritepsd.getText();
        if (text != null) {
          Spannable spanText = (Spannable) text;
          Selection.setSelection(spanText, text.length());
        }
      }
    });
  }

  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_createpsd:
        // Exactly six characters are accepted, for example "123456"; an empty field and any other
        // length such as "12345" each get their own prompt.
        if (etWritepsd.getText().toString().length() == 0) {
          ToastUtil.showShort(CreatePayPwdActivity.this, "请输入想创建的支付密码");
        } else if (etWritepsd.getText().toString().length() == 6) {
          doCreatePsd(MyApplication.getInstance().getUserDetail().getUserId(), etWritepsd.getText().toString());
        } else {
          ToastUtil.showShort(CreatePayPwdActivity.this, "请输入正确的6位支付密码");
        }
        break;
    }
  }

  /**
   * Sends the user id with MD5.getMD5 of the password; the reply is handled only in onNext.
   */
  private void doCreatePsd(int userId, String password) {
    ServiceManager.getInstance()
        .getAccountService()
        .setpaypsd(userId, MD5.getMD5(password))
        .compose(TransformUtils.defaultResultSchedulers())
        .subscribe(new MySubscriber<Account>(CreatePayPwdActivity.this) {
          @Override
          public void onNext(Account account) {
            ToastUtil.showShort(CreatePayPwdActivity.this, "设置支付密码成功");
            // Updated before serializing, so the stored JSON includes the new status and matches
            // the in-memory copy.
            MyApplication.getInstance().getUserDetail().setPwdStatus(1);
            SPUtil.put(getApplicationContext(), "userDetail", JSON.toJSONString(MyApplication.getInstance().getUserDetail()));
            finish();
          }
        });
  }
}
