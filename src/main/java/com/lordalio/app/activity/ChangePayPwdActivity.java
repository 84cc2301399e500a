/*
 * Changes the user's 6-character payment password. Two fields each have a checkbox that shows or
 * masks the text. A click on the create button reaches onViewClicked through the ViewBinding's
 * listener, which checks both lengths before doChangePayPwd sends the user id and the MD5 hashes
 * of the old and new values to the account service. On success the screen shows a toast and
 * closes.
 */
package com.lordalio.app.activity;

import android.os.Bundle;
import android.text.Editable;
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

import com.lordalio.app.MyApplication;
import com.lordalio.app.R;
import com.lordalio.app.entity.Account;
import com.lordalio.app.network.MD5;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.MySubscriber;
import com.lordalio.app.utils.ToastUtil;
import com.lordalio.app.utils.TransformUtils;

public class ChangePayPwdActivity extends BaseActivity {

   TextView tvTitle;
   EditText etWritepsd;
   CheckBox cbDisplayPassword;
   EditText etNewpsd;
   CheckBox cbDisplaynewPassword;
   Button btnCreatepsd;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_change_pay_pwd);
      ButterKnife.bind(this);
      tvTitle.setText("修改支付密码");
      initViews();
   }

   private void initViews() {
      // Checking the box shows the old password in plain text and unchecking masks it again.
      cbDisplayPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
         @Override
         public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            Log.d(TAG, "onCheckedChanged: " + b);
            if (b) {
               etWritepsd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            } else {
               etWritepsd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            }
            Editable etable = etWritepsd.getText();
            if (etable != null) {
               // Changing the input type moves the cursor, so it is put back at the end of the
               // text.
               Selection.setSelection((Spannable) etable, etable.length());
            }
         }
      });

      cbDisplaynewPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
         @Override
         public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            Log.d(TAG, "onCheckedChanged: " + b);
            if (b) {
               etNewpsd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            } else {
               etNewpsd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            }
            Editable etable = etNewpsd.getText();
            if (etable != null) {
               Selection.setSelection((Spannable) etable, etable.length());
            }
         }
      });
   }

   /**
    * Called by the debounced click listener that the ViewBinding attaches to the create button.
    */
   public void onViewClicked(View view) {
      switch (view.getId()) {
         case R.id.btn_createpsd:
            // Both values must be exactly 6 characters, and the old one is checked first, so with
            // a 5-character old value only the old-password message appears, whatever the new
            // value is.
            if (etWritepsd.getText().toString().length() == 6) {
               if (etNewpsd.getText().toString().length() == 6) {
                  doChangePayPwd(etWritepsd.getText().toString(), etNewpsd.getText().toString());
               } else {
                  // An empty field asks for input; any other wrong length asks for a 6-character
                  // value.
                  if (etNewpsd.getText().toString().length() == 0) {
                     ToastUtil.showShort(ChangePayPwdActivity.this, "请输入新的支付密码");
                  } else {
                     ToastUtil.showShort(ChangePayPwdActivity.this, "请输入新的6位支付密码");
                  }
               }
            } else {
               if (etWritepsd.getText().toString().length() == 0) {
                  ToastUtil.showShort(this, "请输入原支付密码");
               } else {
                  ToastUtil.showShort(this, "请输入原6位支付密码");
               }
            }
            break;
      }
   }

   private void doChangePayPwd(String oldPwd, String newPwd) {
      // Arguments go as user id, old hash, new hash; plain text is never passed to the service
      // call.
      ServiceManager.getInstance().getAccountService().changepaypsd(
            MyApplication.getInstance().getUserDetail().getUserId(), MD5.getMD5(oldPwd),
            MD5.getMD5(newPwd))
            .compose(TransformUtils.<Account>defaultResultSchedulers())
            .subscribe(new MySubscriber<Account>(ChangePayPwdActivity.this) {
               @Override
               public void onNext(Account account) {
                  ToastUtil.showShort(ChangePayPwdActivity.this, "修改支付密码成功");
                  finish();
               }

            });
   }
}
