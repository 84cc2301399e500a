/*
 * Connects SubmitCarYearlyInspectionActivity to its layout. The constructor fills twelve view
 * fields of the activity: texts, images, the car-number widget and the edit fields. It also sets
 * debounced click listeners on six views, and all of them call the same onViewClicked with the
 * clicked view. unbind nulls the fields, then detaches each listener, and throws if called a
 * second time.
 */
package com.lordalio.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.fujica.car_location.widget.CarNoView;
import com.lordalio.app.R;

public class SubmitCarYearlyInspectionActivity_ViewBinding implements Unbinder {
  private SubmitCarYearlyInspectionActivity target;

  /**
   * Each clickable view is kept here only so unbind can remove its listener; three of them have no
   * field on the activity.
   */
  private View ivTravellicenseZhengView;
  private View ivTravellicenseFanView;
  private View ivJiaoQiangXianView;
  private View rlSelectProvinceCityDistrictView;
  private View tvSubmitOrderView;
  private View tvCallView;

  public SubmitCarYearlyInspectionActivity_ViewBinding(SubmitCarYearlyInspectionActivity target) {
    // Searches the whole window, so the activity's setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public SubmitCarYearlyInspectionActivity_ViewBinding(final SubmitCarYearlyInspectionActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvTitle'", TextView.class);
    target.tv_item_content = Utils.findRequiredViewAsType(source, R.id.tv_item_content, "field 'tv_item_content'", TextView.class);
    target.tv_price_1 = Utils.findRequiredViewAsType(source, R.id.tv_price_1, "field 'tv_price_1'", TextView.class);
    // These three images are both fields and click targets. findRequiredView throws, with the
    // quoted description, if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_travellicense_zheng, "field 'iv_travellicense_zheng' and method 'onViewClicked'");
    target.iv_travellicense_zheng = Utils.castView(view, R.id.iv_travellicense_zheng, "field 'iv_travellicense_zheng'", ImageView.class);
    ivTravellicenseZhengView = view;
    // DebouncingOnClickListener ignores further clicks until a runnable it posts re-enables them,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view, so onViewClicked must tell the six targets apart
        // by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_travellicense_fan, "field 'iv_travellicense_fan' and method 'onViewClicked'");
    target.iv_travellicense_fan = Utils.castView(view, R.id.iv_travellicense_fan, "field 'iv_travellicense_fan'", ImageView.class);
    ivTravellicenseFanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jiao_qiang_xian, "field 'iv_jiao_qiang_xian' and method 'onViewClicked'");
    target.iv_jiao_qiang_xian = Utils.castView(view, R.id.iv_jiao_qiang_xian, "field 'iv_jiao_qiang_xian'", ImageView.class);
    ivJiaoQiangXianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here to et_address the views are plain fields with no listener.
    target.car_no_view = Utils.findRequiredViewAsType(source, R.id.car_no_view, "field 'car_no_view'", CarNoView.class);
    target.et_extra_info = Utils.findRequiredViewAsType(source, R.id.et_extra_info, "field 'et_extra_info'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    // This row, the submit button and the call button get only a listener; the activity holds no
    // reference to them.
    view = Utils.findRequiredView(source, R.id.rl_select_province_city_district, "method 'onViewClicked'");
    rlSelectProvinceCityDistrictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_order, "method 'onViewClicked'");
    tvSubmitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call, "method 'onViewClicked'");
    tvCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubmitCarYearlyInspectionActivity target = this.target;
    // Clearing target first makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree after unbind.
    target.tvTitle = null;
    target.tv_item_content = null;
    target.tv_price_1 = null;
    target.iv_travellicense_zheng = null;
    target.iv_travellicense_fan = null;
    target.iv_jiao_qiang_xian = null;
    target.car_no_view = null;
    target.et_extra_info = null;
    target.et_name = null;
    target.et_mobile = null;
    target.tv_city = null;
    target.et_address = null;

    // Removing each listener breaks the link from view to activity held by the anonymous listener,
    // which captures target.
    ivTravellicenseZhengView.setOnClickListener(null);
    ivTravellicenseZhengView = null;
    ivTravellicenseFanView.setOnClickListener(null);
    ivTravellicenseFanView = null;
    ivJiaoQiangXianView.setOnClickListener(null);
    ivJiaoQiangXianView = null;
    rlSelectProvinceCityDistrictView.setOnClickListener(null);
    rlSelectProvinceCityDistrictView = null;
    tvSubmitOrderView.setOnClickListener(null);
    tvSubmitOrderView = null;
    tvCallView.setOnClickListener(null);
    tvCallView = null;
  }
}
