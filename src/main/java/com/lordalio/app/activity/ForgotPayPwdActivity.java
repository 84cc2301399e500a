/*
 * Lets the user reset a six-digit payment password, with the phone number taken from saved
 * preferences instead of typed in. A code request goes to the user service with type 3, using the
 * same timestamp and MD5 signature as the login-password reset, and starts the TimeCount on a 2000
 * reply. Submission checks for empty fields, then for exactly six characters in each password
 * entry, then for a match. It then sends the user id from MyApplication, the MD5 of the new
 * password, the code and the phone to the account service, and success closes the screen.
 */
package com.lordalio.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordalio.app.MyApplication;
import com.lordalio.app.Params;
import com.lordalio.app.R;
import com.lordalio.app.customwidgets.TimeCount;
import com.lordalio.app.entity.Result;
import com.lordalio.app.entity.SendCodeEntity;
import com.lordalio.app.network.MD5;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.MySubscriber;
import com.lordalio.app.utils.DateUtil;
import com.lordalio.app.utils.SPUtil;
import com.lordalio.app.utils.ToastUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 找回支付密码
 */
public class ForgotPayPwdActivity extends BaseActivity {

    TextView tvTitle;
    TextView tvPhonenum;
    EditText etNewpass;
    EditText etRewritepass;
    EditText etVerify;
    Button btnGetverificationcode;
    Button btnEnter;
    /**
     * Started only by dealCodeInfo after a 2000 reply. Inside getVerificationcode the name refers
     * to a local long instead.
     */
    private TimeCount time;
    /**
     * 验证码类型
     */
    private int type = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pay_pwd);
        ButterKnife.bind(this);
        tvTitle.setText("找回支付密码");
        // Both entries are only masked; no input filter limits their characters, so the
        // six-character check in doEnter is the only rule on them.
        etNewpass.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etRewritepass.setTransformationMethod(PasswordTransformationMethod.getInstance());
        time = new TimeCount(60000, 1000, btnGetverificationcode, this);
        initView();
    }

    private void initView() {
        // Reads the saved account phone with an empty default. With nothing stored the field stays
        // blank, and onViewClicked refuses code requests.
        tvPhonenum.setText(SPUtil.getValue(this, Params.ACCOUNTPHONE, ""));
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_enter:
                doEnter();
                break;
            case R.id.tv_getverificationcode:
                // tvPhonenum is filled from preferences, so this empty check only catches a
                // missing saved phone.
                if (!(TextUtils.isEmpty(tvPhonenum.getText()))) {
                    getVerificationcode(tvPhonenum.getText().toString(), type);
                } else {
                    ToastUtil.showShort(ForgotPayPwdActivity.this, "请输入手机号码");
                }
                break;
        }
    }

    /**
     * 点击立即找回按钮操作
     */
    private void doEnter() {
        // Order matters: empty fields, then an empty code, then length. With new password 12345
        // and repeat 123456, the length check fails before the match is compared. The pair 123456
        // and 654321 passes it and is then rejected in findPwd as unequal.
        if (tvPhonenum.getText().toString().length() == 0 ||
                etNewpass.getText().toString().length() == 0 ||
                etRewritepass.getText().toString().length() == 0) {
            ToastUtil.showShort(ForgotPayPwdActivity.this, R.string.create_numberandpass);
        } else if (etVerify.getText().toString().length() == 0) {
            ToastUtil.showShort(this, R.string.create_verify);
        } else if ((etNewpass.getText().toString().length() != 6) || (etRewritepass.getText().toString().length() != 6)) {
            ToastUtil.showShort(this, "请输入6位支付密码");
        } else {
            //验证通过
            findPwd(tvPhonenum.getText().toString(), etNewpass.getText().toString(), etRewritepass.getText().toString(), etVerify.getText().toString());
        }
    }

    /**
     * 校验两次密码一致后提交新支付密码
     *
     * @param phonenum    电话
     * @param newpass     新密码
     * @param rewritepass 重复密码
     * @param verify      验证码
     */
    private void findPwd(String phonenum, String newpass, String rewritepass, String verify) {
        //验证第二次密码与第一次一致
        if (newpass.equals(rewritepass)) {
            submitNewpwdinfo(phonenum, newpass, etVerify.getText().toString());
        } else {
            ToastUtil.showShort(this, "两次输入的密码不一致");
        }

    }

    /**
     * 提交新密码
     *
     * @param phonenum 手机号码
     * @param newpass  新密码
     * @param verify   验证码
     */
    private void submitNewpwdinfo(String phonenum, String newpass, String verify) {
        // The user id is read from MyApplication's user detail at submit time. No progress
        // indicator is shown and onError is not overridden, so failures go to MySubscriber's
        // default handling.
        ServiceManager.getInstance().getAccountService()
                .findbackpaypsd(MyApplication.getInstance().getUserDetail().getUserId(), MD5.getMD5(newpass), verify, phonenum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<Result>(this) {
                    @Override
                    public void onNext(Result result) {
                        // Success is judged against Params.SUCCESSDATACODE. Any other code shows
                        // the server's message and keeps the form open.
                        if (result.getCode() == Params.SUCCESSDATACODE) {
                            ToastUtil.showShort(ForgotPayPwdActivity.this, "支付密码修改成功");
                            finish();
                        } else {
                            ToastUtil.showShort(ForgotPayPwdActivity.this, result.getMsg());
                        }
                    }
                });
    }

    /**
     * 请求发送验证码操作
     *
     * @param phone    手机号
     * @param codeType 验证码类型
     */
    private void getVerificationcode(String phone, int codeType) {
        /**系统时间戳*/
        long time = System.currentTimeMillis();
        // The signature is built as on the login-password screen: formatted time, phone and a
        // fixed suffix, hashed with MD5. stampToDate2 of the same millisecond value goes as the
        // time parameter.
        String Performance = DateUtil.stampToDate(time) + phone + "49";
        ServiceManager.getInstance().getUserService().getSendCode(DateUtil.stampToDate2(time), phone, codeType, MD5.getMD5(Performance))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<SendCodeEntity>(this) {
                    @Override
                    public void onNext(SendCodeEntity sendCodeEntity) {
                        dealCodeInfo(sendCodeEntity);
                    }
                });
    }

    /**
     * 发送验证请求回复结果处理
     */
    private int dealCodeInfo(SendCodeEntity sendCodeEntity) {
        // Only 2000 starts the timer, and the caller does not use the returned code.
        switch (sendCodeEntity.getCode()) {
            case 2000:
                ToastUtil.showShort(this, R.string.sendcodesuccess);
                time.start();
                break;
            case 5000:
                ToastUtil.showShort(this, R.string.phonenumberunusual);
                break;
            case 5001:
                ToastUtil.showShort(this, R.string.sendcodefail);
                break;
            case 5002:
                ToastUtil.showShort(this, sendCodeEntity.getMsg());
                break;
            default:
                ToastUtil.showShort(this, R.string.sendcodefail);
                break;
        }
        return sendCodeEntity.getCode();
    }
}
