/*
 * Shows the screen for applying to become a carport owner, and its look depends on an optional
 * CarportAuthRecord passed in the data extra. Its button starts TobeParkOwnerActivity for a
 * result. A RESULT_OK from that activity makes this screen return RESULT_OK to its own caller and
 * close.
 */
package com.lordalio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordalio.app.Params;
import com.lordalio.app.R;
import com.lordalio.app.entity.CarportAuthRecord;

//申请车主界面
public class ParkRentToActivity extends BaseActivity {


    TextView tvTitle;
    Button btnTobeparkowner;
    RelativeLayout rlTobeownergen;
    TextView tvDescription;

    private CarportAuthRecord mCarportAuthRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_park_rent_to);
        ButterKnife.bind(this);
        tvTitle.setText("成为车位主");
        initViews();
    }

    /**
     * Status "0" swaps in the shenhezhong background and hides the button. Status "2" uses
     * weitongguo, shows the record's description and relabels the button. Any other status leaves
     * the layout's defaults. With no extra, the tobeownerbackground image is used and the button
     * is shown.
     */
    private void initViews() {
        if (getIntent().hasExtra("data")) {
            mCarportAuthRecord = (CarportAuthRecord) getIntent().getSerializableExtra("data");
            if ("0".equals(mCarportAuthRecord.getStatus())) {
                rlTobeownergen.setBackground(ContextCompat.getDrawable(ParkRentToActivity.this, R.mipmap
                        .shenhezhong));
                btnTobeparkowner.setVisibility(View.GONE);
            } else if ("2".equals(mCarportAuthRecord.getStatus())) {
                rlTobeownergen.setBackground(ContextCompat.getDrawable(ParkRentToActivity.this, R.mipmap
                        .weitongguo));
                tvDescription.setVisibility(View.VISIBLE);
                tvDescription.setText(mCarportAuthRecord.getDescription());
                btnTobeparkowner.setText("重新提交");
                btnTobeparkowner.setVisibility(View.VISIBLE);
            }
        } else {
            rlTobeownergen.setBackground(ContextCompat.getDrawable(ParkRentToActivity.this, R.mipmap
                    .tobeownerbackground));
            btnTobeparkowner.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Only the tobeparkowner button is handled, and the request code lets onActivityResult
     * recognise the reply.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_tobeparkowner:
                Intent intent = new Intent(this, TobeParkOwnerActivity.class);
                startActivityForResult(intent, Params.REQUSET_RETURN);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or other result leaves this screen open.
        if (resultCode == RESULT_OK) {
            if (requestCode == Params.REQUSET_RETURN) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

}
