package com.lordalio.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.lordalio.app.R;
import com.lordalio.app.fragment.parkpagefragments.NewMyparkFragment;

/**
 * 我的车位: the same list as the park tab's "我的车位" page (NewMyparkFragment), as a screen of its own.
 */
public class MyCarportsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_carports);
        ((TextView) findViewById(R.id.tv_page_title)).setText("我的车位");
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, new NewMyparkFragment()).commit();
        }
    }
}
