/*
 * Binds each TbOrder into an order row showing formatted status, booking start time, plate and
 * carport name. Both constructors pass through to RecyclerViewCommonAdapter, one with an initial
 * list and one without.
 */
package com.lordalio.app.adapter;

import android.content.Context;

import com.lordalio.app.Params;
import com.lordalio.app.R;
import com.lordalio.app.commonadapter.RecyclerViewCommonAdapter;
import com.lordalio.app.commonadapter.ViewHolder;
import com.lordalio.app.entity.TbOrder;
import com.lordalio.app.utils.FormatUtil;
import com.lordalio.app.utils.OtherUtil;

import java.util.List;

public class OrdersAdapter extends RecyclerViewCommonAdapter<TbOrder>{

	public OrdersAdapter(Context context, List<TbOrder> mDatas, int layoutId) {
		super(context, mDatas, layoutId);
	}
	public OrdersAdapter(Context context, int layoutId) {
		super(context,layoutId);
	}

	@Override
	protected void convert(ViewHolder holder, TbOrder itemData,int position) {
		holder.setText(R.id.tv_orderstatus, FormatUtil.formatOrderStatus(itemData.getOrderStatus()));
		// Only the booking start time is shown, formatted with the shared Params.DateModel
		// pattern.
		holder.setText(R.id.tv_booktime, OtherUtil.dateToString(itemData.getBookStartTime(), Params.DateModel));
		holder.setText(R.id.tv_plate, itemData.getPlate());
		holder.setText(R.id.tv_carportaddress, itemData.getCarportName());
	}
}
