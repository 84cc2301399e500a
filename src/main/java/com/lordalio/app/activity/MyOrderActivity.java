package com.lordalio.app.activity;

import android.view.View;
import android.widget.ImageView;

/**
 * Older order list (OrdersActivity is the one in use). Only what its MyOrderActivity_ViewBinding
 * wires; no screen opens it.
 */
public class MyOrderActivity extends BaseActivity {

    ImageView btnBack;

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.lordalio.app.R.id.iv_back:
                finish();
                break;
        }
    }
}
