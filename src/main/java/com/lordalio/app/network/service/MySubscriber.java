/*
 * Base RxJava subscriber for network calls: subclasses supply onNext, while onError turns failures
 * into user feedback. Network I/O errors show a no-network toast; business errors with code 5000
 * show a slow-network toast. Code 4001 with a message mentioning a token clears the stored token,
 * resets the push alias and opens the login screen. The context given at construction serves the
 * toasts, preferences and activity start.
 */
package com.lordalio.app.network.service;

import android.content.Context;
import android.content.Intent;

import com.lordalio.app.JPush.TagAliasOperatorHelper;
import com.lordalio.app.MyApplication;
import com.lordalio.app.R;
import com.lordalio.app.activity.LoginActivity;
import com.lordalio.app.exception.BussinessException;
import com.lordalio.app.utils.SPUtil;
import com.lordalio.app.utils.ToastUtil;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

/**
 * 网络请求异常捕捉
 * @param <T>
 */
public abstract class MySubscriber<T> extends Subscriber<T> {

    private Context mContext;
    private String msg;

    public MySubscriber(Context context) {
        this(context, null);
    }

    public MySubscriber(Context context, String msg) {
        this.mContext = context;
        this.msg = msg;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Errors that match no branch below are only logged by this stack trace.
        e.printStackTrace();
        // ConnectException and SocketTimeoutException are both IOException subclasses, so any
        // IOException reaches this branch.
        if (e instanceof ConnectException
                || e instanceof IOException || e instanceof SocketTimeoutException) {
            // 连接错误
            ToastUtil.showShort(mContext, R.string.nonetwork);

        } else if (e instanceof BussinessException) { // 业务错误
            BussinessException bussinessException = (BussinessException) e;
            if (bussinessException.getCode() == 5000) {
                ToastUtil.showShort(mContext, "当前网络较慢，请稍后再试");
            } else if (bussinessException.getCode() == 4001 && bussinessException.getMsg().contains("token")) { // token过期
                SPUtil.put(mContext, "token", "");

                // 清除推送别名
                TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                tagAliasBean.setAlias("");
                tagAliasBean.setAction(3);
                // The shared sequence is bumped first, so this alias request gets a new number.
                TagAliasOperatorHelper.sequence++;
                tagAliasBean.setAliasAction(true);
                TagAliasOperatorHelper.getInstance().handleAction(MyApplication.getInstance(), TagAliasOperatorHelper.sequence, tagAliasBean);
                mContext.startActivity(new Intent(mContext, LoginActivity.class ));
            }
        }

    }
}
