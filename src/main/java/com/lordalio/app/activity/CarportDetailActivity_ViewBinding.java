/*
 * Binds the carport detail activity's views to its fields and wires four debounced click
 * listeners. detail_downlock and detail_uplock forward to the activity's onclick method, while
 * btn_rent_in and iv_back forward to onViewClicked. Private view fields keep the clicked views so
 * that unbind can detach their listeners. unbind runs at most once: it nulls every activity field,
 * clears the listeners and drops the activity reference.
 */
package com.lordalio.app.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.donkingliang.banner.CustomBanner;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lordalio.app.R;
import com.lordalio.app.customwidgets.MapContainer;

public class CarportDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which also marks the binding as already cleared.
   */
  private CarportDetailActivity target;

  /**
   * These four fields keep the views that have listeners attached, so that unbind can remove them.
   * iv_back is held only here, not on the activity.
   */
  private View view7f090235;

  private View view7f0901cb;

  private View view7f090540;

  private View view7f090153;

  /**
   * Uses the window's decor view as the root, so it requires the activity's content view to
   * already be set.
   */
  public CarportDetailActivity_ViewBinding(CarportDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarportDetailActivity_ViewBinding(CarportDetailActivity target, View source) {
    this.target = target;

    View view;
    // Views bound through findRequiredViewAsType get no listener from this binding, including
    // btnGetIndoorMap and cbCollection. Any click handling for them has to be set elsewhere.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvAuthrize = Utils.findRequiredViewAsType(source, R.id.tv_authorized, "field 'tvAuthrize'", TextView.class);
    target.mCustomBanner = Utils.findRequiredViewAsType(source, R.id.carportdetail_banner, "field 'mCustomBanner'", CustomBanner.class);
    target.tvParkName = Utils.findRequiredViewAsType(source, R.id.detail_parkname, "field 'tvParkName'", TextView.class);
    target.tvShareLabel = Utils.findRequiredViewAsType(source, R.id.tv_share_label, "field 'tvShareLabel'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.detail_discount, "field 'tvDiscount'", TextView.class);
    target.tvCarportPrice = Utils.findRequiredViewAsType(source, R.id.detail_price, "field 'tvCarportPrice'", TextView.class);
    target.tvRentTime = Utils.findRequiredViewAsType(source, R.id.detail_renttime, "field 'tvRentTime'", TextView.class);
    target.tvPortLoc = Utils.findRequiredViewAsType(source, R.id.detail_carport_location, "field 'tvPortLoc'", TextView.class);
    target.tvPortCengshu = Utils.findRequiredViewAsType(source, R.id.detail_carport_cengshu, "field 'tvPortCengshu'", TextView.class);
    target.btnGetIndoorMap = Utils.findRequiredViewAsType(source, R.id.detail_getindoormap, "field 'btnGetIndoorMap'", TextView.class);
    target.mvAmapView = Utils.findRequiredViewAsType(source, R.id.mapv_detailmap, "field 'mvAmapView'", MapView.class);
    // The lock buttons are routed to onclick rather than onViewClicked, so that method must tell
    // down from up by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.detail_downlock, "field 'btnDownLock' and method 'onclick'");
    // castView fails, quoting the field description, if the view is not a TextView or a subclass
    // of it.
    target.btnDownLock = Utils.castView(view, R.id.detail_downlock, "field 'btnDownLock'", TextView.class);
    view7f090235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_uplock, "field 'btnUpLock' and method 'onclick'");
    target.btnUpLock = Utils.castView(view, R.id.detail_uplock, "field 'btnUpLock'", TextView.class);
    view7f0901cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.lrvCarportrecycler = Utils.findRequiredViewAsType(source, R.id.lrv_carportrecycler, "field 'lrvCarportrecycler'", LRecyclerView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.llDetailOwnerincome = Utils.findRequiredViewAsType(source, R.id.detail_ownerincome, "field 'llDetailOwnerincome'", LinearLayout.class);
    target.llNear = Utils.findRequiredViewAsType(source, R.id.ll_near, "field 'llNear'", LinearLayout.class);
    target.srRefresh = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'srRefresh'", SwipeRefreshLayout.class);
    target.llRentIn = Utils.findRequiredViewAsType(source, R.id.ll_rent_in, "field 'llRentIn'", LinearLayout.class);
    // Only the enabled rent-in button is clickable here. btnRentInDisable below is bound as a
    // field without a listener.
    view = Utils.findRequiredView(source, R.id.btn_rent_in, "field 'btnRentIn' and method 'onViewClicked'");
    target.btnRentIn = Utils.castView(view, R.id.btn_rent_in, "field 'btnRentIn'", TextView.class);
    view7f090540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnRentInDisable = Utils.findRequiredViewAsType(source, R.id.btn_rent_in_disable, "field 'btnRentInDisable'", TextView.class);
    target.nsScrollview = Utils.findRequiredViewAsType(source, R.id.ns_scrollview, "field 'nsScrollview'", ScrollView.class);
    target.mcMapcontain = Utils.findRequiredViewAsType(source, R.id.mc_mapcontain, "field 'mcMapcontain'", MapContainer.class);
    target.cbCollection = Utils.findRequiredViewAsType(source, R.id.cb_collection, "field 'cbCollection'", CheckBox.class);
    target.carportIncomeLabel = Utils.findRequiredViewAsType(source, R.id.ll_carport_income_label, "field 'carportIncomeLabel'", LinearLayout.class);
    target.tvDianTitle = Utils.findRequiredViewAsType(source, R.id.tv_dian_title, "field 'tvDianTitle'", TextView.class);
    target.tvDianValue = Utils.findRequiredViewAsType(source, R.id.tv_dian_value, "field 'tvDianValue'", TextView.class);
    // The back view is not stored on the activity. It shares onViewClicked with btn_rent_in, so
    // the handler must distinguish them by id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f090153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarportDetailActivity target = this.target;
    // Throws on a repeated call, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these activity fields are null, so activity code that runs later must not
    // dereference them.
    target.tvRight = null;
    target.tvAuthrize = null;
    target.mCustomBanner = null;
    target.tvParkName = null;
    target.tvShareLabel = null;
    target.tvDiscount = null;
    target.tvCarportPrice = null;
    target.tvRentTime = null;
    target.tvPortLoc = null;
    target.tvPortCengshu = null;
    target.btnGetIndoorMap = null;
    target.mvAmapView = null;
    target.btnDownLock = null;
    target.btnUpLock = null;
    target.lrvCarportrecycler = null;
    target.tvStatus = null;
    target.llDetailOwnerincome = null;
    target.llNear = null;
    target.srRefresh = null;
    target.llRentIn = null;
    target.btnRentIn = null;
    target.btnRentInDisable = null;
    target.nsScrollview = null;
    target.mcMapcontain = null;
    target.cbCollection = null;
    target.carportIncomeLabel = null;
    target.tvDianTitle = null;
    target.tvDianValue = null;

    // Each listener captures the activity, so removing it and dropping the view reference stops
    // the views from keeping the activity reachable. Every listener added in the constructor needs
    // its pair of lines here.
    view7f090235.setOnClickListener(null);
    view7f090235 = null;
    view7f0901cb.setOnClickListener(null);
    view7f0901cb = null;
    view7f090540.setOnClickListener(null);
    view7f090540 = null;
    view7f090153.setOnClickListener(null);
    view7f090153 = null;
  }
}
