/*
 * Binds CarportDetail items to favorite-carport rows, showing the photo, carport name and start
 * time, plus a fixed label with a red background.
 */
package com.lordalio.app.adapter;

import android.content.Context;
import android.graphics.Color;

import com.lordalio.app.R;
import com.lordalio.app.commonadapter.HolderImage;
import com.lordalio.app.commonadapter.RecyclerViewCommonAdapter;
import com.lordalio.app.commonadapter.ViewHolder;
import com.lordalio.app.entity.CarportDetail;
import com.lordalio.app.utils.OtherUtil;

import java.util.List;

public class CollectionCarportAdapter extends RecyclerViewCommonAdapter<CarportDetail> {

    public CollectionCarportAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public CollectionCarportAdapter(Context context, List<CarportDetail> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convert(ViewHolder holder, CarportDetail carportDetail, int position) {
        holder.setImagePath(R.id.iv_carportimage, new HolderImage(carportDetail.getCarportPhoto()));
        holder.setText(R.id.tv_parkname, carportDetail.getCarportName());
        // tv_time is set only when a start time exists, formatted to the second.
        if (carportDetail.getStartTime() != null) {
            holder.setText(R.id.tv_time, OtherUtil.dateToString(carportDetail.getStartTime(), "yyyy-MM-dd HH:mm:ss"));
        }
        // Every row gets the same label and red background regardless of the carport's data.
        holder.setText(R.id.tv_renttype, "优惠中");
        holder.setBackground(R.id.tv_renttype, Color.RED);
    }
}
