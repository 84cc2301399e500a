/*
 * Shows a parking voucher for an order passed in through the intent and can save a screenshot of
 * it. onCreate inflates the layout, binds the views and then fills them from the "data" extra. A
 * tap on the save control copies the window's drawing cache into the gallery.
 */
package com.lordalio.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordalio.app.R;
import com.lordalio.app.entity.OrderDetail;
import com.lordalio.app.entity.TbOrder;
import com.lordalio.app.utils.FormatUtil;
import com.lordalio.app.utils.ImageUtil;
import com.lordalio.app.utils.ToastUtil;

public class RequestVoucherActivity extends BaseActivity {

  TextView tvTitle;
  TextView tvCarNum;
  TextView tvAddress;
  TextView tvParkCost;
  TextView tvStartRentTime;
  TextView tvEndRentTime;
  private OrderDetail orderDetail;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_request_voucher);
    // Must follow setContentView and come before any view use, since the fields stay null until
    // bound.
    ButterKnife.bind(this);
    tvTitle.setText(getString(R.string.voucher_title));
    initViews();
  }

  private void initViews() {
    // With no "data" extra, the labels keep whatever text the layout gives them.
    if (getIntent().hasExtra("data")) {
      orderDetail = (OrderDetail) getIntent().getSerializableExtra("data");
      TbOrder tbOrder = orderDetail.getTbOrder();
      tvCarNum.setText(tbOrder.getPlate());
      tvAddress.setText(orderDetail.getCarport().getCarportName());
      // Formats the total to two decimals after the label, so a total of 12.5 shows as ¥12.50.
      String parkCost = String.format("停 车 费：¥%.2f", Float.valueOf(tbOrder.getTotalPay()));
      tvParkCost.setText(parkCost);
      tvStartRentTime.setText(FormatUtil.formatFillTime(tbOrder.getBookStartTime()));
      tvEndRentTime.setText(FormatUtil.formatFillTime(tbOrder.getUseEndTime()));
    }
  }

  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_save_img:
        // The drawing cache has to be enabled before getDrawingCache can return a bitmap of the
        // whole window.
        getWindow().getDecorView().setDrawingCacheEnabled(true);
        // Only success gets a toast; a failed save gives the user no feedback.
        if (ImageUtil.saveImageToGallery(this, getWindow().getDecorView().getDrawingCache())) {
          ToastUtil.showShort(this, "保存成功");
        }
        break;
    }
  }
}
