/*
 * Counts down on a TextView used as a button. Each tick disables the view, applies the countdown
 * background and shows the remaining seconds. When the timer finishes, the view becomes clickable
 * again with the login-style background and retry text.
 */
package com.lordalio.app.customwidgets;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.lordalio.app.R;

public class TimeCount extends CountDownTimer {
    TextView view ;
    Context context;
    public TimeCount(long millisInFuture, long countDownInterval,TextView view, Context context) {
        super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        this.view = view;
        this.context = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setBackground(ContextCompat.getDrawable(context,R.drawable.btn_countverify));
        view.setClickable(false);//设置不能点击
        // Integer division truncates, so 59,500 ms remaining shows 59.
        view.setText("等待(" +millisUntilFinished / 1000 +") 秒");//设置倒计时时间
    }

    @Override
    public void onFinish() {
        view.setText("重新获取");
        view.setClickable(true);//重新获得点击
        view.setBackground(ContextCompat.getDrawable(context,R.drawable.btn_login_selector));
    }
}
