/*
 * Shows the activity_pay layout on creation and adds nothing beyond what BaseActivity does.
 */
package com.lordalio.app.activity;

import android.os.Bundle;

import com.lordalio.app.R;

public class PaySuccessActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
    }
}
