/*
 * Shows an onboarding guide whose picture and buttons depend on a step number. The step comes from
 * the "data" intent extra at launch. The buttons open the real-name, parking-owner and deposit
 * screens for a result. A RESULT_OK reply moves the guide to the matching step and redraws it, and
 * the close button finishes the screen.
 */
package com.lordalio.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordalio.app.R;

public class NewHandGuideActivity extends BaseActivity {

    @BindView(R.id.iv_guide_tip)
    ImageView ivGuideTip;
    @BindView(R.id.iv_carowner)
    ImageView ivCarowner;
    @BindView(R.id.iv_carportowner)
    ImageView ivCarportOwner;
    @BindView(R.id.iv_guide_close)
    ImageView ivGuideClose;
    @BindView(R.id.iv_pay_deposit)
    ImageView ivPayDeposit;
    /**
     * Stays 0 when no extra is given. initView has no case for 0, so the image and visibility stay
     * as the layout inflated them.
     */
    private int type = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_hand_guide);
        ButterKnife.bind(this);
        if (getIntent().hasExtra("data")) {
            type = getIntent().getIntExtra("data", 0);
        }
        initView();
    }

    private void initView() {
        // Step 1 shows both owner buttons. Steps 2 to 4 hide all three action buttons and only
        // swap the picture, with steps 2 and 3 sharing one image. The close button is never hidden
        // here.
        switch (type) {
            case 1:
                ivGuideTip.setImageResource(R.drawable.bg_signup_success);
                ivCarowner.setVisibility(View.VISIBLE);
                ivCarportOwner.setVisibility(View.VISIBLE);
                ivPayDeposit.setVisibility(View.GONE);
                break;
            case 2:
                ivGuideTip.setImageResource(R.drawable.bg_carportowner_release);
                ivCarowner.setVisibility(View.GONE);
                ivCarportOwner.setVisibility(View.GONE);
                ivPayDeposit.setVisibility(View.GONE);
                break;
            case 3:
                ivGuideTip.setImageResource(R.drawable.bg_carportowner_release);
                ivCarowner.setVisibility(View.GONE);
                ivCarportOwner.setVisibility(View.GONE);
                ivPayDeposit.setVisibility(View.GONE);
                break;
            case 4:
                ivGuideTip.setImageResource(R.drawable.bg_pay_deposit_success);
                ivCarowner.setVisibility(View.GONE);
                ivCarportOwner.setVisibility(View.GONE);
                ivPayDeposit.setVisibility(View.GONE);
            default:

                break;
        }
    }

    @OnClick({R.id.iv_carowner, R.id.iv_carportowner, R.id.iv_guide_close, R.id.iv_pay_deposit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_carowner:
                // The request codes 2, 3 and 4 equal the steps that onActivityResult switches to
                // when each screen returns RESULT_OK.
                startActivityForResult(new Intent(this, RealnameActivity.class), 2);
                break;
            case R.id.iv_carportowner:
                startActivityForResult(new Intent(this, TobeParkOwnerActivity.class), 3);
                break;
            case R.id.iv_pay_deposit:
                startActivityForResult(new Intent(this, DepositeActivity.class), 4);
                break;
            case R.id.iv_guide_close:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For example, RealnameActivity finishing with RESULT_OK under request 2 sets step 2,
        // which shows the release picture and hides the buttons. A cancelled result leaves the
        // step unchanged.
        if(resultCode == Activity.RESULT_OK && requestCode==2){
            type = 2;
            initView();
        }else if(resultCode == Activity.RESULT_OK && requestCode==3){
            type = 3;
            initView();
        }else if(resultCode == Activity.RESULT_OK && requestCode==4){
            type = 4;
            initView();
        }
    }
}
