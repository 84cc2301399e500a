/*
 * Help-center screen whose controls either open the phone dialer or open a guide page. All taps
 * arrive in onViewClicked, which branches on the view id.
 */
package com.lordalio.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordalio.app.R;

public class ServiceCenterActivity extends BaseActivity {

  TextView tvTitle;
  ImageView iv_howtouse;
  ImageView ivUselock;
  TextView tvConnectionservice;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_service_center);
    ButterKnife.bind(this);
    tvTitle.setText("客服中心");
  }

  public void onViewClicked(View view) {
    switch (view.getId()) {
      // Taps on these two images are accepted but do nothing.
      case R.id.iv_howtouse:
        break;
      case R.id.iv_uselock:
        break;
      case R.id.tv_connectionservice:
        // ACTION_DIAL only opens the dialer with the number filled in and places no call; the
        // string resource is parsed as the dial URI.
        Intent intent =
            new Intent(
                Intent.ACTION_DIAL,
                Uri.parse(getResources().getString(R.string.phonenumber)));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        break;
      // The three guide entries open the same activity and differ only in the "title" extra they
      // pass.
      case R.id.tv_deposit:
        Intent deposit = new Intent(ServiceCenterActivity.this, NewHandGuideDetailActivity.class);
        deposit.putExtra("title", "支付押金");
        startActivity(deposit);
        break;
      case R.id.tv_to_be_car_owner:
        Intent becarowner =
                new Intent(ServiceCenterActivity.this, NewHandGuideDetailActivity.class);
        becarowner.putExtra("title", "成为车主");
        startActivity(becarowner);
        break;
      case R.id.tv_to_be_carport_owner:
        Intent tobecarportowner =
                new Intent(ServiceCenterActivity.this, NewHandGuideDetailActivity.class);
        tobecarportowner.putExtra("title", "成为车位主");
        startActivity(tobecarportowner);
        break;
    }
  }
}
