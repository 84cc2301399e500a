/*
 * Changes the login password. The new-password field accepts only letters, digits and underscore,
 * and both fields can be shown or masked with their checkboxes. A click checks that the old
 * password is non-empty and the new one has at least 6 characters. doChangePwd then sends the MD5
 * hashes to the user service on an IO thread and handles the result on the main thread, closing
 * the screen only when the result code signals success.
 */
package com.lordalio.app.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordalio.app.MyApplication;
import com.lordalio.app.Params;
import com.lordalio.app.R;
import com.lordalio.app.entity.Result;
import com.lordalio.app.entity.UserDetail;
import com.lordalio.app.network.MD5;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.MySubscriber;
import com.lordalio.app.utils.ToastUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangePwdActivity extends BaseActivity {

   TextView tvTitle;
   EditText etWritepsd;
   CheckBox cbDisplayPassword;
   EditText etNewpsd;
   CheckBox cbDisplaynewPassword;
   Button btnCreatepsd;

   /**
    * Read once in initViews and used later by doChangePwd for the user id.
    */
   private UserDetail mUserDetail;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_change_pwd);
      ButterKnife.bind(this);
      tvTitle.setText("修改密码");
      initViews();
   }

   private void initViews() {
      mUserDetail = MyApplication.getInstance().getUserDetail();
      // If any character in an inserted chunk is invalid, the whole chunk is rejected by returning
      // "": pasting "ab-c" inserts nothing. Returning null keeps the input unchanged. The letter
      // checks use Character.isLowerCase and isUpperCase, so non-ASCII letters such as 'é' also
      // pass. The old-password field has no filter.
      etNewpsd.setFilters(new InputFilter[]{new InputFilter() {
         @Override
         public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
               if (!Character.isDigit(source.charAt(i)) && !Character.isLowerCase(source.charAt(i))
                     && !Character.isUpperCase(source.charAt(i)) && !Character.toString(source.charAt(i)).equals("_")) {
                  return "";
               }
            }
            return null;
         }
      }});
      // Same show/mask toggle as the new-password field; the cursor is moved back to the end after
      // the input type changes.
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

   public void onViewClicked(View view) {
      switch (view.getId()) {
         case R.id.btn_createpsd:
            if (etWritepsd.getText().toString().length() != 0) {
               // The old password only has to be non-empty, while the new one needs at least 6
               // characters.
               if (etNewpsd.getText().toString().length() >= 6) {
                  doChangePwd(etWritepsd.getText().toString(), etNewpsd.getText().toString());
               } else {
                  ToastUtil.showShort(this, "请输入（6-18位）新密码");
               }
            } else {
               ToastUtil.showShort(this, "请输入原密码");
            }
            break;
      }
   }

   private void doChangePwd(String oldPwd, String newPwd) {
      // Arguments go as user id, new hash, old hash, which is the reverse order from the payment
      // password call.
      ServiceManager.getInstance().getUserService().updatepassword(mUserDetail.getUserId(), MD5.getMD5(newPwd), MD5.getMD5(oldPwd))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new MySubscriber<Result>(this) {

               @Override
               public void onNext(Result result) {
                  // Success is decided by the result code; any other code shows the server's
                  // message and keeps the screen open for another try.
                  if (result.getCode() == Params.SUCCESSDATACODE) {
                     ToastUtil.showShort(ChangePwdActivity.this, "修改密码成功");
                     finish();
                  } else {
                     ToastUtil.showShort(ChangePwdActivity.this, result.getMsg());
                  }
               }
            });
   }
}
