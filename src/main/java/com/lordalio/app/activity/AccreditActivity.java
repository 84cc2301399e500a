/*
 * Shows a fixed layout whose only handled interaction is the back icon, which closes the screen.
 */
package com.lordalio.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordalio.app.R;

public class AccreditActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accredit);
        ButterKnife.bind(this);
    }


    /**
     * Only iv_back is routed here, so the switch has a single case that calls finish.
     */
    @OnClick(R.id.iv_back)
    public void onclick(View v) {

        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


}
