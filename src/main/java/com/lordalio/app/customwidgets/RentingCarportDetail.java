/*
 * A FrameLayout that only holds references to child views of a detail window. Both constructors
 * pass straight to FrameLayout, inflate nothing and assign no field.
 */
package com.lordalio.app.customwidgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.donkingliang.banner.CustomBanner;

/**
 * Description：<租用中车位详情窗口><br>
 * Only the views its RentingCarportDetail_ViewBinding fills; nothing in the app shows it.
 */
public class RentingCarportDetail extends FrameLayout {

    /**
     * These fields are package-private and never assigned in this class. Each one stays null until
     * code in the same package sets it, so no caller can rely on them right after construction.
     */
    CustomBanner cbBanner;
    TextView tvParkname;
    TextView tvDiscount;
    TextView tvPrice;
    TextView tvUnittime;
    TextView renttime;
    TextView tvRenttime;
    TextView tvDetaillocation;
    TextView tvCarportCengshu;
    ImageView ivGetindoormap;
    MapView mvAmap;
    RecyclerView rvDetailrecycler;
    TextView tvParktime;
    TextView tvParkprice;
    TextView detailDownlock;
    TextView detailUplock;

    public RentingCarportDetail(@NonNull Context context) {
        super(context);
    }

    public RentingCarportDetail(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
