/*
 * Lets a user reset the login password by phone: the user requests a code, then submits the phone,
 * the new password twice and the code. onCreate binds the views, masks both password fields and
 * limits them to letters, digits and underscore; clicks on the code button and the enter button
 * reach onViewClicked. A code request calls the user service with a timestamp and an MD5 signature
 * and, on a 2000 reply, starts the TimeCount tied to the code button. Submission checks for empty
 * fields, then for matching passwords, then sends the MD5 of the new password and finishes the
 * activity on a 2000 reply.
 */
package com.lordalio.app.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordalio.app.R;
import com.lordalio.app.customwidgets.TimeCount;
import com.lordalio.app.entity.ForgotPwdEntity;
import com.lordalio.app.entity.SendCodeEntity;
import com.lordalio.app.network.MD5;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.MySubscriber;
import com.lordalio.app.utils.DateUtil;
import com.lordalio.app.utils.ToastUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 忘记密码activity
 */

public class ForgotPasswordActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in onCreate, so none of these views may be used before that call.
     */
    TextView tvTitle;
    /**
     * 验证码类型
     */
    private int type = 2;
    /**
     * Code type 2 goes with every code request from this screen.
     */
    EditText etPhonenum;
    EditText etNewpass;
    EditText etRewritepass;
    EditText etVerify;
    Button btnGetverificationcode;
    Button btnEnter;
    /**
     * Built in onCreate and started only by DealCodeInfo on a 2000 reply. Inside
     * getCerificationCode this name is shadowed by a long local of the same name.
     */
    private TimeCount time;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // Must run after setContentView so the views exist to be bound.
        ButterKnife.bind(this);
        tvTitle.setText("找回密码");
        etNewpass.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // The filter checks every character of an inserted chunk. One disallowed character makes
        // it return an empty string, which drops the whole chunk, while null keeps the input
        // unchanged. Pasting ab-c inserts nothing because of the hyphen, but ab_C9 is kept.
        // Letters pass by their Unicode case, so any cased letter is accepted, not only a to z.
        etNewpass.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (!Character.isDigit(source.charAt(i)) && !Character.isLowerCase(source.charAt(i)) &&
                            !Character.isUpperCase(source.charAt(i)) && !Character.toString(source.charAt(i)).equals("_")) {
                        return "";
                    }
                }
                return null;
            }
        }});
        // Same rule as the new-password field, so both entries accept the same characters.
        etRewritepass.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etRewritepass.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (!Character.isDigit(source.charAt(i)) && !Character.isLowerCase(source.charAt(i)) &&
                            !Character.isUpperCase(source.charAt(i)) && !Character.toString(source.charAt(i)).equals("_")) {
                        return "";
                    }
                }
                return null;
            }
        }});
        // Created here with 60000, 1000 and the code button, but not started until a code has been
        // sent successfully.
        time = new TimeCount(60000,1000,btnGetverificationcode,this);
    }

    /**
     * Called through the view binding for both clickable views; the branch is chosen by the
     * clicked view's id.
     */
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_enter:
                doEnter();
                break;
            case R.id.tv_getverificationcode:
                // The only check before requesting a code is that the phone field is non-empty;
                // the number's format is not checked here.
                if (!(TextUtils.isEmpty(etPhonenum.getText()))) {
                    getCerificationCode(etPhonenum.getText().toString(),type);
                } else {
                    ToastUtil.showShort(ForgotPasswordActivity.this,"请输入手机号码");
                }
                break;
        }
    }

    /**
     * 点击立即找回按钮操作
     */
    private void doEnter() {
        // Checks run in order: phone and both passwords first, then the code. An empty code is
        // therefore reported only once the other three are filled. Password length is not checked
        // on this screen.
        if (etPhonenum.getText().toString().length() == 0 ||
                etNewpass.getText().toString().length() == 0 ||
                etRewritepass.getText().toString().length() == 0) {
            ToastUtil.showShort(ForgotPasswordActivity.this, R.string.create_numberandpass);
        } else if (etVerify.getText().toString().length() == 0) {
            ToastUtil.showShort(this, R.string.create_verify);
        } else {
            //验证通过
            FindPwd(etPhonenum.getText().toString(),etNewpass.getText().toString(),etRewritepass.getText().toString(),etVerify.getText().toString());
        }
    }

    /**
     *请求发送验证码操作
     * @param phone 手机号
     * @param codeType 验证码类型
     */
    public void getCerificationCode(String phone, int codeType){
        /**系统时间戳*/
        long time = System.currentTimeMillis();
        // The signature string joins the formatted time, the phone and a fixed suffix.
        // stampToDate2 of the same millisecond value becomes the request's time parameter, so both
        // come from one instant. Here time is the local long, not the TimeCount field.
        String Performance = DateUtil.stampToDate(time) + phone + "49";
        ServiceManager.getInstance().getUserService().getSendCode(DateUtil.stampToDate2(time), phone, codeType, MD5.getMD5(Performance))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<SendCodeEntity>(this) {
                    @Override
                    public void onNext(SendCodeEntity sendCodeEntity) {
                        DealCodeInfo(sendCodeEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Adds nothing to MySubscriber's own error handling.
                        super.onError(e);
                    }
                });
    }

    /**
     * 发送验证请求回复结果处理
     */
    private int DealCodeInfo(SendCodeEntity sendCodeEntity) {
        // 2000 is the only code that starts the timer. 5000, 5001 and unknown codes show fixed
        // string resources, and 5002 shows the server's message.
        switch (sendCodeEntity.getCode()){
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
        // The returned code is ignored by onNext.
        return sendCodeEntity.getCode();
    }

    /**
     * 校验两次密码一致后提交新密码
     *
     * @param phonenum    电话
     * @param newpass     新密码
     * @param rewritepass 重复密码
     * @param verify      验证码
     */
    private void FindPwd(String phonenum, String newpass, String rewritepass, String verify) {
        //验证第二次密码与第一次一致
        if (newpass.equals(rewritepass)) {
            // The code is read from etVerify again here instead of taken from the verify argument;
            // doEnter filled both from the same field.
            SubmitNewpwdinfo(phonenum,newpass,etVerify.getText().toString());
        } else {
            ToastUtil.showShort(this, "两次输入的密码不一致");
        }

    }
    /**
     * 提交新密码
     * @param phonenum 手机号码
     * @param newpass 新密码
     * @param verify 验证码
     */
    private void SubmitNewpwdinfo(String phonenum,String newpass,String verify){
        // The progress HUD is shown before the request and dismissed in both onNext and onError,
        // so it is not left on screen after either outcome.
        getkProgressHUD().show();
        // Only the MD5 of the new password is sent; the phone and code go as typed.
        ServiceManager.getInstance().getUserService().getNewPwdInfo(phonenum,MD5.getMD5(newpass),verify)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<ForgotPwdEntity>(this) {
                    @Override
                    public void onNext(ForgotPwdEntity forgotPwdEntity) {
                        if (getkProgressHUD().isShowing()) {
                            getkProgressHUD().dismiss();
                        }
                        DealSubmitInfo(forgotPwdEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getkProgressHUD().isShowing()) {
                            getkProgressHUD().dismiss();
                        }
                        super.onError(e);
                    }
                });
    }

    /**
     *处理返回结果
     * @param forgotPwdEntity 提交结果
     */
    private int DealSubmitInfo(ForgotPwdEntity forgotPwdEntity){
        // Only 2000 closes the screen. 4006, 5002 and any other code show the server's message and
        // leave the user on the form to try again.
        switch (forgotPwdEntity.getCode()){
            case 2000:
                ToastUtil.showShort(this,"密码修改成功");
                finish();
                break;
            case 4006:
                ToastUtil.showShort(this,forgotPwdEntity.getMsg());
                break;
            case 5002:
                ToastUtil.showShort(this,forgotPwdEntity.getMsg());
                break;
            default:
                ToastUtil.showShort(this,forgotPwdEntity.getMsg());
                break;
        }
        return forgotPwdEntity.getCode();
    }
}
