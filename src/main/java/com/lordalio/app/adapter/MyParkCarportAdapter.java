/*
 * Binds each CarportDetail into a parking-space card: photo through Glide, name, location, floor,
 * rental time window, price note, a colored status label and a shared-space tag. Tapping the GPS
 * icon sends the item's coordinates to onNavi. onNavi starts NaviActivity with them as the
 * destination, and with the application's stored position as the start when one is known.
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
import com.lordalio.app.utils.FormatUtil;

public class MyParkCarportAdapter extends RecyclerViewCommonAdapter<CarportDetail>{

	private boolean showStatusLabel=true;
	public MyParkCarportAdapter(Context context, int layoutId) {
		super(context, layoutId);
	}

	@Override
	protected void convert(ViewHolder holder, final CarportDetail itemData,int position) {
		ImageView carport=holder.getView(R.id.iv_carportimage);
		// Glide shows book_graylogo while loading and carportimage if the load fails.
		Glide.with(mContext).load(itemData.getCarportPhoto()).error(R.mipmap.carportimage).placeholder(R.mipmap.book_graylogo).into(carport);
		holder.setText(R.id.tv_parkname, itemData.getName());
		// Cleared on every bind so a reused row does not keep earlier text.
		holder.setText(R.id.tv_discount, "");
		holder.setText(R.id.tv_location, itemData.getCarportName());
		// Layer gets an F suffix, so layer 2 displays as 2F.
		holder.setText(R.id.tv_floor, itemData.getLayer()+"F");
		if (itemData.getStartTime()!=null&&itemData.getEndTime()!=null) {
			holder.setText(R.id.tv_discounttime, FormatUtil.format2Time(itemData.getStartTime(),itemData.getEndTime()));
		}else {
			// Without both a start and an end time, the row says that no rental time is set.
			holder.setText(R.id.tv_discounttime, "未设置出租时间");
		}
		holder.setText(R.id.tv_price, itemData.getCalculateNote());
		TextView tvstatus=(TextView) holder.getView(R.id.tv_status);
		String status=itemData.getStatus();
		String auditstatus=itemData.getAuditStatus();
		String rentoutStatus=itemData.getRentOutStatus();
		if (showStatusLabel) {//是否显示出租状态标签
			tvstatus.setVisibility(View.VISIBLE);
			//车位审核状态，0待审核，1审核通过，2审核失败
			if (auditstatus.equals("0")) {
				tvstatus.setText("审核中");
				tvstatus.setBackgroundColor(Color.parseColor("#999999"));
			}else if(auditstatus.equals("2")){
				tvstatus.setText("审核不通过");
				tvstatus.setBackgroundColor(Color.parseColor("#999999"));
			}else if(auditstatus.equals("1")){
				// Only an approved space reads its rent-out state: "0" is waiting to be rented
				// (teal), and any other value is rented out (red). An audit status other than 0, 1
				// or 2 leaves the label text and color as they were.
				if (rentoutStatus.equals("0")) {
					tvstatus.setText("待出租");
					tvstatus.setBackgroundColor(Color.parseColor("#0098A6"));
				}else {
					tvstatus.setText("出租中");
					tvstatus.setBackgroundColor(Color.parseColor("#E0223E"));
				}
			}
		}else {
			tvstatus.setVisibility(View.GONE);
		}
		// A null share flag counts as 0; only the value 1 shows the shared tag.
		int share=itemData.getShare()!=null?itemData.getShare():0; //车位是否是共享
		if (share==1) {
			holder.getView(R.id.tv_share_carport).setVisibility(View.VISIBLE);
		}else {
			holder.getView(R.id.tv_share_carport).setVisibility(View.GONE);
		}
		ImageView ivgps=holder.getView(R.id.iv_gpsdaohang);
		ivgps.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				onNavi(itemData.getLatitude(), itemData.getLongitude());
			}
		});
	}

	public void onNavi(double endlatitude,double endlongtitude){
		Intent intent=new Intent(mContext, NaviActivity.class);
		// Start coordinates are added only when the stored latitude is non-null and non-zero;
		// otherwise the intent carries just the destination.
		if (MyApplication.getInstance().getLatitude()!=null&&MyApplication.getInstance().getLatitude()!=0) {
			intent.putExtra(Params.startLatitude, MyApplication.getInstance().getLatitude());
			intent.putExtra(Params.startLongtitude, MyApplication.getInstance().getLongitude());
		}
		intent.putExtra(Params.endLatitude, endlatitude);
		intent.putExtra(Params.endLongtitude, endlongtitude);
		mContext.startActivity(intent);
	}
}
