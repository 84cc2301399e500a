/*
 * Shows the splash layout briefly, then routes the user. When Params.FirstOpenKey has no stored
 * value it opens WelcomeActivity and records the key; otherwise it opens MainActivity. The splash
 * finishes in both branches, so Back does not return to it.
 */
package com.lordalio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.lordalio.app.Params;
import com.lordalio.app.R;
import com.lordalio.app.utils.SPUtil;

public class SplashActivity extends BaseActivity {
    /**
     * Delay in milliseconds before routing, passed to postDelayed.
     */
    private final int SPLASH_DISPLAY_LENGHT = 100;

    private String isFirstOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // A null default lets "never stored" be told apart; the branch below tests only for null.
        isFirstOpen = SPUtil.getValue(this, Params.FirstOpenKey, null);

        // The Handler is created on the main thread in onCreate, so the Runnable also runs on the
        // main thread after the delay.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (isFirstOpen == null) {
                    Intent mainIntent = new Intent(SplashActivity.this, WelcomeActivity.class);
                    SplashActivity.this.startActivity(mainIntent);
                    // The key is stored only on the first-launch path, so later launches take the
                    // MainActivity branch.
                    SPUtil.put(SplashActivity.this, Params.FirstOpenKey, Params.hadopened);
                    SplashActivity.this.finish();
                } else {
                    Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
                    SplashActivity.this.startActivity(mainIntent);
                    SplashActivity.this.finish();
                }
            }
        }, SPLASH_DISPLAY_LENGHT);
    }
}
