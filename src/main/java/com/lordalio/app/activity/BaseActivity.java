package com.lordalio.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * Common base of the app's activities: a context and log tag, one progress HUD per screen, a
 * keyboard helper and the title bar's XML back handler. (MyApplication keeps the live-activity
 * stack through its lifecycle callbacks, so nothing is registered here.)
 */
public class BaseActivity extends AppCompatActivity {

    protected Context context;
    protected String TAG = getClass().getSimpleName();
    private KProgressHUD kProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    public KProgressHUD getkProgressHUD() {
        if (kProgressHUD == null) {
            kProgressHUD = KProgressHUD.create(this);
        }
        return kProgressHUD;
    }

    public void closeIme() {
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    //标题栏返回键 (android:onClick="onBtnBackClicked")
    public void onBtnBackClicked(View view) {
        finish();
    }
}
