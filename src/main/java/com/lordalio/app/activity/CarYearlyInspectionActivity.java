package com.lordalio.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordalio.app.R;
import com.lordalio.app.fragment.CarYearlyInspectionFragment;

/**
 * 上门验车: pick the inspection type (rl_check_1..6), read its conditions/materials/process pages,
 * then go on to SubmitCarYearlyInspectionActivity.
 */
public class CarYearlyInspectionActivity extends BaseActivity {

    // Bound in CarYearlyInspectionActivity_ViewBinding
    TextView tvTitle;
    TextView tv_right;
    TextView tv_price_4;
    LinearLayout ll_other_type;
    TextView tv_inspection_type;
    TabLayout tabLayout;
    ViewPager viewPager;

    private static final String[] TITLES = {"所需条件", "所需材料", "代办流程"};
    // 类别 "1".."6" (4 = 其他车型: opens the 疑难/逾期 choices), names and reference prices
    private static final String[] TYPE_NAMES = {"6年内车辆", "6-10年车辆", "10年以上车辆", "其他车型", "疑难验车", "逾期验车"};
    private static final String[] PRICES = {"150", "200", "260", "", "380", "480"};

    private String inspectionType = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_yearly_inspection);
        ButterKnife.bind(this);
        tvTitle.setText("上门验车");
        tv_right.setText("验车记录");
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return CarYearlyInspectionFragment.newInstance(inspectionType, TITLES[position]);
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public int getItemPosition(Object object) {
                return PagerAdapter.POSITION_NONE;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        selectType(1);
    }

    private void selectType(int type) {
        if (type == 4) {
            ll_other_type.setVisibility(ll_other_type.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            return;
        }
        inspectionType = String.valueOf(type);
        tv_inspection_type.setText(TYPE_NAMES[type - 1]);
        if (type > 4) {
            tv_price_4.setText("¥" + PRICES[type - 1]);
        }
        viewPager.getAdapter().notifyDataSetChanged();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                startActivity(new Intent(context, CarYearlyInspectionListActivity.class));
                break;
            case R.id.rl_check_1:
                selectType(1);
                break;
            case R.id.rl_check_2:
                selectType(2);
                break;
            case R.id.rl_check_3:
                selectType(3);
                break;
            case R.id.rl_check_4:
                selectType(4);
                break;
            case R.id.rl_check_5:
                selectType(5);
                break;
            case R.id.rl_check_6:
                selectType(6);
                break;
            case R.id.tv_inspection:
                int index = Integer.parseInt(inspectionType) - 1;
                Intent intent = new Intent(context, SubmitCarYearlyInspectionActivity.class);
                intent.putExtra("inspectionType", inspectionType);
                intent.putExtra("title", TYPE_NAMES[index]);
                intent.putExtra("price", PRICES[index]);
                startActivity(intent);
                break;
            case R.id.tv_call:
                Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:010-55550123"));
                call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(call);
                break;
        }
    }
}
