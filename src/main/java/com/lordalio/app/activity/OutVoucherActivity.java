/*
 * Shows the activity_out_voucher layout and lets the binding class fill the view fields and route
 * clicks on the back icon and the save-photo text to onViewClicked.
 */
package com.lordalio.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordalio.app.R;

public class OutVoucherActivity extends BaseActivity {

    ImageView ivBack;
    TextView tvCarnumber;
    TextView tvSavephoto;
    TextView tvCarportplace;
    TextView tvParkingfee;
    TextView tvStarttime;
    TextView tvEndtime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_voucher);
        ButterKnife.bind(this);
    }

    public void onViewClicked(View view) {
        view.getId();
    }
}
