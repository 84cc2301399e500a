package com.lordalio.app.activity;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.lordalio.app.R;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  private View etTimeseekView;
  private View ivMapCarportStatusView;
  private View ivBackView;
  private View ivLocationView;
  private View btnInfoseekView;

  public MapActivity_ViewBinding(MapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.design_bottom_sheet = Utils.findRequiredViewAsType(source, R.id.design_bottom_sheet, "field 'design_bottom_sheet'", RelativeLayout.class);
    target.design_bottom_sheet_bar = Utils.findRequiredViewAsType(source, R.id.design_bottom_sheet_bar, "field 'design_bottom_sheet_bar'", RelativeLayout.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.exp_list_view, "field 'expandableListView'", ExpandableListView.class);
    target.atvPlaceSeek = Utils.findRequiredViewAsType(source, R.id.atv_placeseek, "field 'atvPlaceSeek'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.et_timeseek, "field 'tvTimeSeek' and method 'onViewClicked'");
    target.tvTimeSeek = Utils.castView(view, R.id.et_timeseek, "field 'tvTimeSeek'", TextView.class);
    etTimeseekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_map_carport_status, "field 'ivCarportStatus' and method 'onViewClicked'");
    target.ivCarportStatus = Utils.castView(view, R.id.iv_map_carport_status, "field 'ivCarportStatus'", ImageView.class);
    ivMapCarportStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'onViewClicked'");
    ivLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_infoseek, "method 'onViewClicked'");
    btnInfoseekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.coordinatorLayout = null;
    target.iv_close = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvPrice = null;
    target.design_bottom_sheet = null;
    target.design_bottom_sheet_bar = null;
    target.expandableListView = null;
    target.atvPlaceSeek = null;
    target.tvTimeSeek = null;
    target.ivCarportStatus = null;

    etTimeseekView.setOnClickListener(null);
    etTimeseekView = null;
    ivMapCarportStatusView.setOnClickListener(null);
    ivMapCarportStatusView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivLocationView.setOnClickListener(null);
    ivLocationView = null;
    btnInfoseekView.setOnClickListener(null);
    btnInfoseekView = null;
  }
}
