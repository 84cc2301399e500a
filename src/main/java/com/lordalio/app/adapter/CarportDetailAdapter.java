/*
 * Binds CarportDetail items to carport rows: photo through Glide, name, location, floor, rental
 * end time and pricing note. It can also show a status label derived from the audit and rent-out
 * status strings, turned on by setShowStatusLabel.
 */
package com.lordalio.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lordalio.app.Params;
import com.lordalio.app.R;
import com.lordalio.app.commonadapter.RecyclerViewCommonAdapter;
import com.lordalio.app.commonadapter.ViewHolder;
import com.lordalio.app.entity.CarportDetail;
import com.lordalio.app.utils.OtherUtil;

import java.util.List;

public class CarportDetailAdapter extends RecyclerViewCommonAdapter<CarportDetail> {
    /**
     * Both constructors start with false; the setter does not refresh rows already shown.
     */
    private boolean showStatusLabel;

    public CarportDetailAdapter(Context context, int layoutId) {
        super(context, layoutId);
        showStatusLabel = false;
    }

    public CarportDetailAdapter(Context context, List<CarportDetail> datas, int layoutId) {
        super(context, datas, layoutId);
        showStatusLabel = false;
    }

    public void setShowStatusLabel(boolean showStatusLabel) {
        this.showStatusLabel = showStatusLabel;
    }

    @Override
    protected void convert(ViewHolder holder, CarportDetail carportDetail, int position) {
        ImageView carportImage = (ImageView) holder.getView(R.id.iv_carportimage);
        Glide.with(mContext).load(carportDetail.getCarportPhoto()).error(R.mipmap.carportimage)
                .placeholder(R.mipmap.book_graylogo).into(carportImage);

        holder.setText(R.id.tv_parkname, carportDetail.getName());
        // Cleared on every bind, so a recycled row keeps no earlier discount text.
        holder.setText(R.id.tv_discount, "");
        holder.setText(R.id.tv_location, carportDetail.getCarportName());
        // Floor shows as the layer value followed by "F", e.g. layer 2 gives "2F".
        holder.setText(R.id.tv_floor, carportDetail.getLayer() + "F");
        // The end time is shown only when both start and end are set; otherwise the row shows a
        // fixed "not set" text.
        if (carportDetail.getStartTime() != null && carportDetail.getEndTime() != null) {
            holder.setText(R.id.tv_discounttime, OtherUtil.dateToString(carportDetail.getEndTime(), Params.DateModel));
        } else {
            holder.setText(R.id.tv_discounttime, "未设置出租时间");
        }
        holder.setText(R.id.tv_price, carportDetail.getCalculateNote());

        TextView textView = (TextView) holder.getView(R.id.tv_status);
        carportDetail.getStatus();
        String auditStatuse = carportDetail.getAuditStatus();
        String rentOutStatuse = carportDetail.getRentOutStatus();

        if (showStatusLabel) {
            textView.setVisibility(View.VISIBLE);
            // Audit "0" and "2" both use grey; "1" falls through to the rent-out status; other
            // values set neither text nor color.
            if (auditStatuse.equals("0")) {
                textView.setText("审核中");
                textView.setBackgroundColor(Color.parseColor("#999999"));
            } else if (auditStatuse.equals("2")) {
                textView.setText("审核不通过");
                textView.setBackgroundColor(Color.parseColor("#999999"));
            } else if (auditStatuse.equals("1")) {
                // Within approved carports, rent-out "0" shows teal, and any other value shows
                // red.
                if (rentOutStatuse.equals("0")) {
                    textView.setText("待出租");
                    textView.setBackgroundColor(Color.parseColor("#0098A6"));
                } else {
                    textView.setText("出租中");
                    textView.setBackgroundColor(Color.parseColor("#E0223E"));
                }

            }
        } else {
            textView.setVisibility(View.GONE);
        }


    }
}
