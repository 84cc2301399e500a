/*
 * Collects a nickname and phone number and sends them to the carport service's addShare call
 * together with the current user's id and a carport id taken from the launching intent. The
 * confirm tap first validates both fields; only then is the progress HUD shown and the request
 * subscribed on an io thread with results delivered on the main thread. A success code shows a
 * toast and closes the screen, while another code or an error keeps it open and hides the HUD.
 */
package com.lordalio.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordalio.app.MyApplication;
import com.lordalio.app.Params;
import com.lordalio.app.R;
import com.lordalio.app.entity.Result;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.MySubscriber;
import com.lordalio.app.utils.ToastUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddAuthorizeActivity extends BaseActivity {
  @BindView(R.id.tv_page_title) TextView tvTitle;
  @BindView(R.id.et_nick_name) EditText etNickName;
  @BindView(R.id.et_phone_num) EditText etPhoneNum;
  @BindView(R.id.confirm_auth) TextView confirm;

  /**
   * Stays null when the intent has no "data" extra, and is then passed as null to addShare.
   */
  private Integer carportId;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_authorize);
    ButterKnife.bind(this);
    tvTitle.setText("添加授权");
    confirm.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Validation runs first, so an empty field shows a toast and no request is sent.
        if (ifCanAdd()) {
          addAuthorize();
        }
      }
    });
  }

  private boolean ifCanAdd() {
    // Only the phone is trimmed, so a phone of spaces is rejected while a nickname of spaces
    // passes.
    if (TextUtils.isEmpty(etNickName.getText().toString())) {
      ToastUtil.showShort(this, "请输入昵称");
      return false;
    } else if (TextUtils.isEmpty(etPhoneNum.getText().toString().trim())) {
      ToastUtil.showShort(this, "请输入手机号");
      return false;
    } else {
      return true;
    }
  }

  private void addAuthorize() {
    if (getIntent().hasExtra("data")) {
      // The default 0 applies only when the "data" extra exists but does not hold an int.
      carportId = getIntent().getIntExtra("data", 0);
    }
    // The HUD is shown before subscribing and dismissed in both onNext and onError.
    getkProgressHUD().show();
    ServiceManager.getInstance()
        .getCarportService()
        .addShare(MyApplication.getInstance().getUserDetail().getUserId(), carportId,
            etPhoneNum.getText().toString().trim(), etNickName.getText().toString())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new MySubscriber<Result>(this) {

          @Override public void onNext(Result result) {
            // Only the success code closes the screen; any other code leaves the form filled for
            // another try.
            if (result.getCode() == Params.SUCCESSDATACODE) {
              ToastUtil.showShort(AddAuthorizeActivity.this, "添加成功");
              finish();
            } else {
              ToastUtil.showShort(AddAuthorizeActivity.this, "操作失败");
            }
            // The isShowing check keeps a HUD that is already gone from being dismissed again.
            if (getkProgressHUD().isShowing()) {
              getkProgressHUD().dismiss();
            }
          }

          @Override public void onError(Throwable e) {
            // MySubscriber's own error handling runs first, then the HUD is hidden.
            super.onError(e);
            if (getkProgressHUD().isShowing()) {
              getkProgressHUD().dismiss();
            }
          }
        });
  }
}
