/*
 * Binds each ResponsePayDetail into a payment-record row with note, signed amount, fill time and
 * payment channel.
 */
package com.lordalio.app.adapter;

import android.content.Context;

import com.lordalio.app.R;
import com.lordalio.app.commonadapter.RecyclerViewCommonAdapter;
import com.lordalio.app.commonadapter.ViewHolder;
import com.lordalio.app.entity.ResponsePayDetail;
import com.lordalio.app.utils.FormatUtil;

import java.util.List;

public class PaydetailAdapter extends RecyclerViewCommonAdapter<ResponsePayDetail>{

	public PaydetailAdapter(Context context, List<ResponsePayDetail> mDatas, int layoutId) {
		super(context, mDatas, layoutId);
	}

	@Override
	protected void convert(ViewHolder holder, ResponsePayDetail itemData,int position) {
		holder.setText(R.id.tv_pay_title, itemData.getNote());
		// Type 2 gets a plus prefix and anything else a minus, with two decimals; money 12.5 with
		// type 2 shows "+ 12.50".
		holder.setText(R.id.tv_pay_money, String.format("%s%.2f", itemData.getType()==2? "+ " : "- ", itemData.getMoney()) );
		holder.setText(R.id.tv_pay_time, FormatUtil.formatFillTime(itemData.getPayTime()));
		// Pay type 3 reads as balance, 1 as Alipay and 2 as WeChat; any other value writes nothing
		// to tv_pay_type.
		if (itemData.getPayType()==3) {
			holder.setText(R.id.tv_pay_type, "余额");
		}else if (itemData.getPayType()==1) {
			holder.setText(R.id.tv_pay_type, "支付宝");
		}else if(itemData.getPayType()==2){
			holder.setText(R.id.tv_pay_type, "微信");
		}
	}
}
