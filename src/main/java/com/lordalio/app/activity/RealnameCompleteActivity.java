/*
 * Shows the result of the owner's real-name verification using a CarAuthRecord that the launching
 * Intent carries under "data". Its status string picks the background image and whether the two
 * info lines are shown. Status "1" also sets the cached user detail's type to "3". The ButterKnife
 * binding fills the view fields before onCreate reads them and sends resubmit-button clicks to
 * onViewClicked, which opens RealnameActivity and closes this screen.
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

import com.lordalio.app.MyApplication;
import com.lordalio.app.R;
import com.lordalio.app.entity.CarAuthRecord;

public class RealnameCompleteActivity extends BaseActivity {
    /**
     * The view fields are set by RealnameCompleteActivity_ViewBinding. They stay null until
     * ButterKnife.bind runs and are null again after unbind.
     */
    TextView tvTitle;
    Button btnResubmitrealnameinfo;
    TextView tvInfo1;
    TextView tvInfo2;
    RelativeLayout rlBackground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realname_complete);
        // Must come after setContentView, because the binding finds these views in the inflated
        // layout; the fields below are null until it returns.
        ButterKnife.bind(this);
        tvTitle.setText("车主实名认证");
        // 获取车主的实名认证信息
        if (getIntent().hasExtra("data")) {
            // The extra must have been put as a Serializable CarAuthRecord; any other type makes
            // this cast throw ClassCastException.
            CarAuthRecord carAuthRecord = (CarAuthRecord) getIntent().getSerializableExtra("data");
            // A String switch compares with equals, so the status must be non-null. Any value
            // other than "0", "1" or "2" matches no case and leaves the layout's default
            // background and visibilities.
            switch (carAuthRecord.getStatus()) {
                case "0":
                    // 待审核
                    rlBackground.setBackground(ContextCompat.getDrawable(this, R.mipmap.shenhezhong));
                    tvInfo1.setVisibility(View.INVISIBLE);
                    tvInfo2.setVisibility(View.INVISIBLE);
                    break;
                case "1":
                    // 已通过
                    MyApplication.getInstance().getUserDetail().setUserType("3");
                    rlBackground.setBackground(ContextCompat.getDrawable(this, R.mipmap.yitongguo));
                    tvInfo1.setVisibility(View.INVISIBLE);
                    tvInfo2.setVisibility(View.INVISIBLE);
                    break;
                case "2":
                    // 已拒绝
                    rlBackground.setBackground(ContextCompat.getDrawable(this, R.mipmap.weitongguo));
                    tvInfo1.setVisibility(View.VISIBLE);
                    tvInfo1.setText("审核不通过");
                    tvInfo2.setVisibility(View.VISIBLE);
                    tvInfo2.setText(carAuthRecord.getDescription());
                    // Only the rejected case shows the resubmit button; the other cases leave its
                    // visibility as the layout defines it.
                    btnResubmitrealnameinfo.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_resubmitrealnameinfo:
                startActivity(new Intent(this, RealnameActivity.class));
                // Closing this screen means Back from the form does not return to the old result.
                finish();
                break;
        }
    }
}
