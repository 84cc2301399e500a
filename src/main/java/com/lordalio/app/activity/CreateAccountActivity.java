/*
 * Registration screen: the user types a phone number, password and SMS code, can request the code,
 * and can submit only after ticking the agreement box, which also links to the agreement page.
 * Taps reach onViewClicked through CreateAccountActivity_ViewBinding. A code request goes through
 * getCerificationCode, and its reply goes through dealCodeInfo, which starts the countdown on the
 * code button. Submission passes verity, then createAccount and dealCreateInfo, with network calls
 * running on the io scheduler and reporting back on the main thread. On a 2000 reply the screen
 * returns the phone and password to its caller as a RESULT_OK result and closes.
 */
package com.lordalio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordalio.app.Params;
import com.lordalio.app.R;
import com.lordalio.app.customwidgets.TimeCount;
import com.lordalio.app.entity.CreateAccountEntity;
import com.lordalio.app.entity.SendCodeEntity;
import com.lordalio.app.network.MD5;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.MySubscriber;
import com.lordalio.app.utils.DateUtil;
import com.lordalio.app.utils.ToastUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CreateAccountActivity extends BaseActivity {

    ImageView ivBack;
    EditText etPhonenumber;
    EditText etUserpassword;
    EditText etVeritycode;
    Button btnGetverificationcode;
    Button btnCreate;
    CheckBox cbProtocolAgreement;
    TextView tvProtocolAgreement;
    /**
     * Sent as the type argument of every code request from this screen; nothing here changes it.
     */
    private int type = 1;
    /**
     * Countdown bound to the code button; built once in onCreate and started only from
     * dealCodeInfo.
     */
    private TimeCount time;
    /**
     * phone and pwd hold the values of the last submission so the asynchronous reply handler can
     * put them into the result intent.
     */
    private String phone;
    private String pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_account);
        ButterKnife.bind(this);
        // Created after bind so the code button field is already set when it is handed over.
        time = new TimeCount(60000, 1000, btnGetverificationcode, this);

        // Rejects a whole insertion if any of its characters is not a digit, an upper- or
        // lower-case letter or an underscore; for example pasting "ab-c" inserts nothing, while
        // "ab_c" goes in unchanged.
        etUserpassword.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (!Character.isDigit(source.charAt(i)) && !Character.isLowerCase(source.charAt(i)) &&
                            !Character.isUpperCase(source.charAt(i)) &&
                            !Character.toString(source.charAt(i)).equals("_")) {
                        // An empty result replaces the inserted text, dropping the whole chunk
                        // rather than just the bad character.
                        return "";
                    }
                }
                // Null tells the framework to keep the input as typed.
                return null;
            }
        }});
        initRegProView();
    }

    private void initRegProView() {
        // The prefix is 7 characters and the agreement title 9, so the range 7 to 16 used by both
        // spans covers exactly the title; changing either text means updating those indices.
        SpannableString spannableString = new SpannableString("我已阅读并同意" +
                "用户注册和服务协议");
        //设置文字的前景色，7,16表示起始和结束的位置
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.buttonandtitle)), 7, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文字的单击事件
        spannableString.setSpan(new ClickableSpan() {
            // Repaints the link in the same color as the foreground span and underlines it,
            // replacing the default link color set by super.
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(CreateAccountActivity.this, R.color.buttonandtitle));
                ds.setUnderlineText(true); //设置下划线
            }

            @Override
            public void onClick(View widget) {
                // Opens the agreement in WebViewActivity, passing Params.WEBAGREEMENT under
                // Params.WEBKEY.
                Intent intent = new Intent(CreateAccountActivity.this, WebViewActivity.class);
                intent.putExtra(Params.WEBKEY, Params.WEBAGREEMENT);
                startActivity(intent);
            }
        }, 7, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Zero is a transparent highlight, so tapping the link leaves no colored background.
        tvProtocolAgreement.setHighlightColor(0);
        // Without LinkMovementMethod the ClickableSpan would never receive taps.
        tvProtocolAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocolAgreement.setText(spannableString);

        // The create button follows only changes of the box; before the first toggle it keeps
        // whatever state it had from the layout.
        cbProtocolAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    btnCreate.setEnabled(true);
                    btnCreate.setBackgroundResource(R.drawable.btn_login_selector);
                } else {
                    btnCreate.setEnabled(false);
                    btnCreate.setBackgroundResource(R.drawable.btn_login_disable);
                }
            }
        });
    }

    /**
     * Shared click handler for back, code request and create.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_getverificationcode:
                // Only an empty field is refused here; the number is sent untrimmed, so a field of
                // spaces still triggers a request.
                if (etPhonenumber.getText() == null || etPhonenumber.getText().length() == 0) {
                    ToastUtil.showShort(this, "请输入手机号码");
                } else {
                    // Uses the screen's type field; the countdown does not start until the server
                    // answers 2000.
                    getCerificationCode(null, etPhonenumber.getText().toString(), this.type);
                }
                break;
            case R.id.btn_create:
                // verity shows its own toast for the first failing field, so nothing more is
                // needed when it returns false.
                if (verity()) {
                    createAccount(etPhonenumber.getText().toString(), etUserpassword.getText().toString(),
                            etVeritycode.getText().toString(), null);
                }
                break;
        }
    }

    /**
     * Checks phone, password and code in that order and stops at the first failure; phone and code
     * are trimmed, so whitespace-only counts as empty, while the password just needs at least 6
     * characters, e.g. "abc12" fails and "abc123" passes.
     */
    private boolean verity() {
        if (etPhonenumber.getText().toString().trim().length() == 0) {
            ToastUtil.showShort(this, "请输入手机号");
            return false;
        } else if (etUserpassword.getText().toString().length() < 6) {
            ToastUtil.showShort(this, "请输入6-18位密码");
            return false;
        } else if (etVeritycode.getText().toString().trim().length() == 0) {
            ToastUtil.showShort(this, "请输入验证码");
            return false;
        }
        return true;
    }

    /**
     * 获取验证码
     */
    public void getCerificationCode(String ext, String phone, int type) {
        // One timestamp feeds both the signed string and the date sent with the request, so the
        // two always describe the same instant.
        long timestamp = System.currentTimeMillis();
        // This local named time hides the TimeCount field inside this method; dealCodeInfo still
        // reaches the field.
        String time = DateUtil.stampToDate(timestamp) + phone + "49" + type;
        // The signature is MD5.getMD5 of stampToDate's output, the phone, "49" and the type joined
        // together, while the request carries stampToDate2 of the same timestamp.
        ServiceManager.getInstance()
                .getUserService()
                .getSendCode(DateUtil.stampToDate2(timestamp), phone, type, MD5.getMD5(time))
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
     * 处理验证码返回信息 - register
     */
    private int dealCodeInfo(SendCodeEntity response) {
        // Only 2000 starts the countdown; 5000 and 5001 show fixed messages, and every other code
        // shows the server's msg.
        int resultCode = response.getCode();
        switch (resultCode) {
            case 2000:
                ToastUtil.showShort(this, R.string.sendcodesuccess);
                // Started only on success, so a failed send does not start the countdown.
                time.start();
                break;
            case 5000:
                ToastUtil.showShort(this, "手机号码异常，请重新输入");
                break;
            case 5001:
                ToastUtil.showShort(this, R.string.sendcodefail);
                break;
            case 5002:
                ToastUtil.showShort(this, response.getMsg());
                break;
            default:
                ToastUtil.showShort(this, response.getMsg());
                break;
        }
        // The code is returned, but the subscriber in getCerificationCode does not use it.
        return response.getCode();
    }


    /**
     * 完成注册
     */
    private void createAccount(String account, String password, String verificationcode, String inviteCode) {
        // Stored before the request so dealCreateInfo, which runs later on the main thread, can
        // return them.
        this.phone = account;
        this.pwd = password;
        // The password is sent as MD5.getMD5 of its text, while the raw text stays in pwd for the
        // result intent; inviteCode arrives as null from onViewClicked.
        ServiceManager.getInstance().getUserService().getCreateInfo(account, MD5.getMD5(password),
                verificationcode, inviteCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<CreateAccountEntity>(this) {
                    @Override
                    public void onNext(CreateAccountEntity accountEntity) {
                        dealCreateInfo(accountEntity);
                    }
                });
    }

    /**
     * On 2000 the caller receives the phone and the password as typed under "phone" and "pwd" with
     * RESULT_OK, and this screen finishes; 4004 and 5002 show the server's msg; any other code
     * does nothing, leaving the form as it was.
     */
    private int dealCreateInfo(CreateAccountEntity response) {
        int resultCode = response.getCode();
        switch (resultCode) {
            case 2000:
                ToastUtil.showShort(this, "注册成功");
                Intent intent = new Intent();
                intent.putExtra("phone", phone);
                intent.putExtra("pwd", pwd);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case 4004:
                ToastUtil.showShort(this, response.getMsg());
                break;
            case 5002:
                ToastUtil.showShort(this, response.getMsg());
                break;
            default:
                break;
        }
        return response.getCode();
    }
}
