/*
 * Wires the views of a RentingCarportDetail to its fields, following ButterKnife's Unbinder
 * contract. The constructor looks up each id under the source view, casts it to the field's type
 * and stores it on the target. unbind later nulls every one of those fields. The order of calls is
 * fixed: bind once, after the view hierarchy holding these ids exists. Then unbind once, because a
 * second unbind throws.
 */
package com.lordalio.app.customwidgets;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.donkingliang.banner.CustomBanner;
import com.lordalio.app.R;

public class RentingCarportDetail_ViewBinding implements Unbinder {
  /**
   * Holds the bound target until unbind, and is null afterwards; unbind uses that null to detect a
   * repeated call.
   */
  private RentingCarportDetail target;

  /**
   * Uses the target itself as the root for the lookups, so every id below must sit inside the
   * target's own view hierarchy.
   */
  public RentingCarportDetail_ViewBinding(RentingCarportDetail target) {
    this(target, target);
  }

  public RentingCarportDetail_ViewBinding(RentingCarportDetail target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another class fails at bind time, with
    // the quoted field name in the error.
    target.cbBanner = Utils.findRequiredViewAsType(source, R.id.cb_banner, "field 'cbBanner'", CustomBanner.class);
    target.tvParkname = Utils.findRequiredViewAsType(source, R.id.tv_parkname, "field 'tvParkname'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvUnittime = Utils.findRequiredViewAsType(source, R.id.tv_unittime, "field 'tvUnittime'", TextView.class);
    target.renttime = Utils.findRequiredViewAsType(source, R.id.renttime, "field 'renttime'", TextView.class);
    // The field tvRenttime is bound to the id et_renttime, while the field renttime is bound to
    // the separate id renttime.
    target.tvRenttime = Utils.findRequiredViewAsType(source, R.id.et_renttime, "field 'tvRenttime'", TextView.class);
    target.tvDetaillocation = Utils.findRequiredViewAsType(source, R.id.tv_detaillocation, "field 'tvDetaillocation'", TextView.class);
    target.tvCarportCengshu = Utils.findRequiredViewAsType(source, R.id.tv_carport_cengshu, "field 'tvCarportCengshu'", TextView.class);
    target.ivGetindoormap = Utils.findRequiredViewAsType(source, R.id.iv_getindoormap, "field 'ivGetindoormap'", ImageView.class);
    target.mvAmap = Utils.findRequiredViewAsType(source, R.id.mv_amap, "field 'mvAmap'", MapView.class);
    target.rvDetailrecycler = Utils.findRequiredViewAsType(source, R.id.rv_detailrecycler, "field 'rvDetailrecycler'", RecyclerView.class);
    target.tvParktime = Utils.findRequiredViewAsType(source, R.id.tv_parktime, "field 'tvParktime'", TextView.class);
    target.tvParkprice = Utils.findRequiredViewAsType(source, R.id.tv_parkprice, "field 'tvParkprice'", TextView.class);
    target.detailDownlock = Utils.findRequiredViewAsType(source, R.id.detail_downlock, "field 'detailDownlock'", TextView.class);
    target.detailUplock = Utils.findRequiredViewAsType(source, R.id.detail_uplock, "field 'detailUplock'", TextView.class);
  }

  @Override
  public void unbind() {
    RentingCarportDetail target = this.target;
    // A null target means unbind has already run, so the second call fails loudly instead of
    // quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the target's references to its views, the MapView and
    // RecyclerView included, once the bindings are released.
    target.cbBanner = null;
    target.tvParkname = null;
    target.tvDiscount = null;
    target.tvPrice = null;
    target.tvUnittime = null;
    target.renttime = null;
    target.tvRenttime = null;
    target.tvDetaillocation = null;
    target.tvCarportCengshu = null;
    target.ivGetindoormap = null;
    target.mvAmap = null;
    target.rvDetailrecycler = null;
    target.tvParktime = null;
    target.tvParkprice = null;
    target.detailDownlock = null;
    target.detailUplock = null;
  }
}
