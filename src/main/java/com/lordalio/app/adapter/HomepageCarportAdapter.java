/*
 * Binds parking spaces on the home page. Each row shows the lot photo, names, floor, rental end
 * time and price note, plus an optional status label built from the audit and rental states and a
 * navigation button. Tapping navigation calls onNavi, which starts NaviActivity with the item's
 * coordinates as the destination. The current position is added as the start point only when the
 * app has a known location. setShowStatusLabel hides the label for the whole list from the next
 * bind onward.
 */
package com.lordalio.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lordalio.app.MyApplication;
import com.lordalio.app.Params;
import com.lordalio.app.R;
import com.lordalio.app.activity.NaviActivity;
import com.lordalio.app.commonadapter.RecyclerViewCommonAdapter;
import com.lordalio.app.commonadapter.ViewHolder;
import com.lordalio.app.entity.CarportDetail;
import com.lordalio.app.utils.OtherUtil;

import java.util.List;

/**
 * 首页列表的adapter
 */
public class HomepageCarportAdapter extends RecyclerViewCommonAdapter<CarportDetail> {
    /**
     * Defaults to true, so the status label shows unless a caller turns it off.
     */
    private boolean showStatusLabel = true;

    public HomepageCarportAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    public HomepageCarportAdapter(Context context, List<CarportDetail> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    public void setShowStatusLabel(boolean showStatusLabel) {
        this.showStatusLabel = showStatusLabel;
    }

    @Override
    protected void convert(ViewHolder holder, final CarportDetail itemData, int position) {
        ImageView ivCarportImage = (ImageView) holder.getView(R.id.iv_carportimage);
        Glide.with(mContext)
                .load(itemData.getCarportPhoto())
                .error(R.mipmap.carportimage)
                .placeholder(R.mipmap.book_graylogo)
                .into(ivCarportImage);
        holder.setText(R.id.tv_parkname, itemData.getName());
        holder.setText(R.id.tv_discount, "");
        holder.setText(R.id.tv_location, itemData.getCarportName());
        // The floor is the layer plus "F"; for example, layer 3 becomes "3F".
        holder.setText(R.id.tv_floor, itemData.getLayer() + "F");
        // The end time is shown only when both start and end times are set; otherwise the row
        // reads "未设置出租时间" (rental time not set).
        if (itemData.getStartTime() != null && itemData.getEndTime() != null) {
            holder.setText(R.id.tv_discounttime, OtherUtil.dateToString(itemData.getEndTime(), Params.DateModel));
        } else {
            holder.setText(R.id.tv_discounttime, "未设置出租时间");
        }
        holder.setText(R.id.tv_price, itemData.getCalculateNote());
        TextView tvStatus = (TextView) holder.getView(R.id.tv_status);
        itemData.getStatus();
        //审核状态
        String auditStatus = itemData.getAuditStatus();
        //是否出租状态
        String rentOutStatus = itemData.getRentOutStatus();
        // Audit "0" shows grey "审核中" (under review) and "2" shows grey "审核不通过" (rejected). Audit
        // "1" then looks at the rental state: "0" shows teal "待出租" (available) and any other value
        // shows red "出租中" (rented). Any other audit value leaves the label as the last bind set
        // it. Both status strings must be non-null, since equals is called on them.
        if (showStatusLabel) {
            tvStatus.setVisibility(View.VISIBLE);
            if (auditStatus.equals("0")) {
                tvStatus.setText("审核中");
                tvStatus.setBackgroundColor(Color.parseColor("#999999"));
            } else if (auditStatus.equals("2")) {
                tvStatus.setText("审核不通过");
                tvStatus.setBackgroundColor(Color.parseColor("#999999"));
            } else if (auditStatus.equals("1")) {
                if (rentOutStatus.equals("0")) {
                    tvStatus.setText("待出租");
                    tvStatus.setBackgroundColor(Color.parseColor("#0098A6"));
                } else {
                    tvStatus.setText("出租中");
                    tvStatus.setBackgroundColor(Color.parseColor("#E0223E"));
                }
            }
        } else {
            tvStatus.setVisibility(View.GONE);
        }
        ImageView iv_gpsdaohang = (ImageView) holder.getView(R.id.iv_gpsdaohang);
        // A new listener is set on each bind and captures this row's itemData, so a tap navigates
        // to the space currently shown.
        iv_gpsdaohang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNavi(itemData.getLatitude(), itemData.getLongitude());
            }
        });
    }

    /**
     * The start point is added only when the app's latitude is non-null and non-zero; longitude is
     * not checked on its own. Otherwise NaviActivity receives only the destination.
     */
    public void onNavi(double latitude, double longtitude) {
        Intent in = new Intent(mContext, NaviActivity.class);
        if (MyApplication.getInstance().getLatitude() != null && MyApplication.getInstance().getLatitude() != 0) {
            in.putExtra(Params.startLatitude, MyApplication.getInstance().getLatitude());
            in.putExtra(Params.startLongtitude, MyApplication.getInstance().getLongitude());
        }
        in.putExtra(Params.endLatitude, latitude);
        in.putExtra(Params.endLongtitude, longtitude);
        mContext.startActivity(in);
    }
}
