/*
 * Signs a user in from a phone and password form, then loads the user's full profile before
 * closing the screen. A click on the login button, or a successful return from account creation,
 * calls login, whose success stores the token, user id and phone in preferences and in the
 * application's user detail, then chains into getUserDetail. That second request caches the
 * profile as JSON, replaces the locally stored cars, announces the login, registers a push alias
 * and finishes the activity. The progress indicator shown by login stays up across both requests
 * and is dismissed by whichever request ends the chain.
 */
package com.lordalio.app.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.lordalio.app.JPush.ExampleUtil;
import com.lordalio.app.JPush.TagAliasOperatorHelper;
import com.lordalio.app.MyApplication;
import com.lordalio.app.Params;
import com.lordalio.app.R;
import com.lordalio.app.entity.ErrorType;
import com.lordalio.app.entity.ResponseToken;
import com.lordalio.app.entity.UserDetail;
import com.lordalio.app.exception.BussinessException;
import com.lordalio.app.network.MD5;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.MySubscriber;
import com.lordalio.app.receiver.RegisterBroadcastReceiver;
import com.lordalio.app.utils.ListenerManager;
import com.lordalio.app.utils.LogUtil;
import com.lordalio.app.utils.OtherUtil;
import com.lordalio.app.utils.SPUtil;
import com.lordalio.app.utils.SystemUtil;
import com.lordalio.app.utils.ToastUtil;
import com.lordalio.app.utils.TransformUtils;

public class LoginActivity extends BaseActivity {


    /**
     * These view fields are filled in by LoginActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, and set back to null by its unbind.
     */
    ImageView iv_back;
    EditText etLoginacount;
    EditText etLoginpassword;
    Button btnLogin;
    ImageView ivCreateaccount;
    ImageView ivForgotpass;
    /**
     * Set only when account creation hands back credentials, so that the later profile load also
     * sends the register broadcast.
     */
    private boolean isFirstLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        etLoginpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // The receiver listens on the app-local broadcast channel for the same action that
        // getUserDetail sends after a first login; onDestroy unregisters it.
        manager = LocalBroadcastManager.getInstance(this);
        receiver = new RegisterBroadcastReceiver();
        IntentFilter  filter = new IntentFilter("com.lordalio.app.register");
        manager.registerReceiver(receiver, filter);
    }


    /**
     * Handles clicks from the four views wired up by the binding class; any other id falls through
     * the switch and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_login:
                LogUtil.d(TAG, "onclick: createAccount:" + view.getId());
                // If either field is empty, a toast is shown and no request is sent.
                if (TextUtils.isEmpty(etLoginacount.getText()) || TextUtils.isEmpty(etLoginpassword.getText())) {
                    ToastUtil.show(context, "用户名或密码为空", Toast.LENGTH_SHORT);
                } else {
                    login(etLoginacount.getText().toString(), etLoginpassword.getText().toString());
                }
                break;
            case R.id.iv_createaccount:
                LogUtil.d(TAG, "onclick: createAccount:" + view.getId());
                // The result comes back through onActivityResult under Params.REQUSET_RETURN,
                // where returned credentials trigger an automatic login.
                startActivityForResult(new Intent(this, CreateAccountActivity.class), Params.REQUSET_RETURN);
                break;
            case R.id.iv_forgotpass:
                LogUtil.d(TAG, "onclick: forgotPsd:" + view.getId());
                startActivity(new Intent(this, ForgotPasswordActivity.class));
                break;
        }
    }

    /**
     * phone is final because the success callback stores it; the password is sent only as its MD5
     * digest, along with a device label of the form "brand model-version" and the device id.
     */
    private void login(final String phone, String password) {
        // Success does not dismiss this indicator; getUserDetail dismisses it once the profile
        // request finishes.
        getkProgressHUD().show();
        ServiceManager.getInstance().getUserService()
                .login(phone, MD5.getMD5(password),
                        SystemUtil.getDeviceBrand() + " " + SystemUtil.getSystemModel() + "-" + SystemUtil.getSystemVersion(),
                        OtherUtil.getDeviceId(MyApplication.getContext()))
                .compose(TransformUtils.<ResponseToken>defaultResultSchedulers()).subscribe(new MySubscriber<ResponseToken>(context) {
            @Override
            public void onNext(ResponseToken responseToken) {
                // Token, user id and phone are written both to preferences and to the in-memory
                // user detail before the profile request starts.
                SPUtil.put(context, Params.TOKENKEY, responseToken.getToken());
                SPUtil.put(context, "userId", responseToken.getUserId());
                SPUtil.put(context, Params.ACCOUNTPHONE, phone);
                MyApplication.getInstance().getUserDetail().setToken(responseToken.getToken());
                MyApplication.getInstance().getUserDetail().setUserId(responseToken.getUserId());
                MyApplication.getInstance().getUserDetail().setPhone(phone);
                ToastUtil.showShort(context,"登录成功");
                getUserDetail(responseToken.getUserId());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only the wrong-user-or-password error has its message toasted here; other
                // failures get only what MySubscriber.onError does.
                if (e instanceof BussinessException) {
                    BussinessException exception = (BussinessException) e;
                    if (exception.getCode() == ErrorType.UserPwdError.code) {
                        ToastUtil.showShort(context,exception.getMsg());
                    }
                }
                if(getkProgressHUD().isShowing()){
                    getkProgressHUD().dismiss();
                }

            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        manager.unregisterReceiver(receiver);
    }

    LocalBroadcastManager manager ;
    RegisterBroadcastReceiver receiver ;
    private void getUserDetail(Integer userId) {
        // Second step of login: the progress indicator from login is still showing until this
        // request succeeds or fails.
        ServiceManager.getInstance().getUserService().findDetail(userId).compose(TransformUtils.<UserDetail>defaultResultSchedulers()).subscribe(new MySubscriber<UserDetail>(context) {
            @Override
            public void onNext(UserDetail userDetail) {
                if(getkProgressHUD().isShowing()){
                    getkProgressHUD().dismiss();
                }
                MyApplication.getInstance().setUserDetail(userDetail);
                SPUtil.put(getApplicationContext(), "userDetail", JSON.toJSONString(userDetail));
                try {
                    // The car table is emptied, then this user's cars are inserted in one
                    // transaction; a failure is only printed, so the login still completes.
                    MyApplication.getInstance().getDaoSession().getCarDao().deleteAll();
                    MyApplication.getInstance().getDaoSession().getCarDao().insertOrReplaceInTx(userDetail.getCars());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Listeners hear of the login before the alias is set and the screen closes.
                ListenerManager.getInstance().sendLoginBroadCast(Params.LOGIN_SUCCESS);
                if(isFirstLogin){
                    manager.sendBroadcast(new Intent("com.lordalio.app.register"));
                }
                 setAlias(userDetail);
                LoginActivity.this.finish();

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if(getkProgressHUD().isShowing()){
                    getkProgressHUD().dismiss();
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the create-account screen that carries both a phone and a
        // password starts the automatic login.
        if (resultCode == RESULT_OK && requestCode == Params.REQUSET_RETURN) {
            if(data.hasExtra("phone") && data.hasExtra("pwd")){
                isFirstLogin = true;
                login(data.getStringExtra("phone"),data.getStringExtra("pwd"));
            }
        }
    }

    /**
     * Registers the user id as the push alias at most once per user: a non-empty value already
     * saved under userId + JPUSH_ALIAS_KEY (for user 42, the key "42" followed by that suffix)
     * returns early with no request.
     */
    private void setAlias(UserDetail userDetail) {

        String alias = SPUtil.getValue(context, userDetail.getUserId() + Params.JPUSH_ALIAS_KEY, "");
        if(!TextUtils.isEmpty(alias)){
            return ;
        }
        alias = getAlias(userDetail);
        if (TextUtils.isEmpty(alias)) {
            return;
        }
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.setAction(2);
        // The shared sequence is bumped before use so each request carries a new number.
        TagAliasOperatorHelper.sequence++;
        tagAliasBean.setAlias(alias);

        tagAliasBean.setAliasAction(true);
        TagAliasOperatorHelper.getInstance().handleAction(context,TagAliasOperatorHelper.sequence,tagAliasBean);
    }

    /**
     * Turns the user id into its decimal string, e.g. 42 gives "42", and returns null when that
     * string is empty or fails ExampleUtil.isValidTagAndAlias, which makes setAlias stop.
     */
    private String getAlias(UserDetail userDetail) {
        String alias = String.valueOf(userDetail.getUserId());
        if (TextUtils.isEmpty(alias)) {
            return null;
        }

        if (!ExampleUtil.isValidTagAndAlias(alias)) {
            return null;
        }
        return alias;
    }
}
