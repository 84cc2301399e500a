/*
 * Binds each RefundWithdrawRecords entry into a refund or withdrawal history row: amount, void
 * mark, progress state, payout channel, account number, creation day and service fee.
 */
package com.lordalio.app.adapter;

import android.content.Context;

import com.lordalio.app.Params;
import com.lordalio.app.R;
import com.lordalio.app.commonadapter.RecyclerViewCommonAdapter;
import com.lordalio.app.commonadapter.ViewHolder;
import com.lordalio.app.entity.RefundWithdrawRecords;
import com.lordalio.app.utils.OtherUtil;

public class RefundWithDrawRecordersAdapter extends RecyclerViewCommonAdapter<RefundWithdrawRecords>{

		public RefundWithDrawRecordersAdapter(Context context, int layoutId) {
			super(context, layoutId);
		}

		@Override
		protected void convert(ViewHolder holder, RefundWithdrawRecords itemData,int position) {
			// The amount is written only when its source value is non-null. The void mark, progress
			// and channel are cleared first, then written when their source value is non-null.
			if (itemData.getMoney()!=null) {
				holder.setText(R.id.tv_money, "¥ "+itemData.getMoney());
			}
			holder.setText(R.id.tv_enable, "");
			// Only an enable value of "0" marks the record void; null or any other value leaves
			// the field blank.
			if (itemData.getEnable()!=null&&itemData.getEnable().equals("0")) {//是否作废，0是作废
				holder.setText(R.id.tv_enable, "作废");
			}
			holder.setText(R.id.tv_name, "");
			if (itemData.getStatus()!=null) {
				// Status "0" reads unfinished, "1" in progress and "2" completed; other codes keep
				// the cleared empty text.
				switch (itemData.getStatus()) {
				case "0":
					holder.setText(R.id.tv_name, "未完成"); 
					break;
				case "1":
					holder.setText(R.id.tv_name, "处理中");
					break;
				case "2":
					holder.setText(R.id.tv_name, "已完成");
					break;
				default:
					break;
				}
			};
			holder.setText(R.id.tv_channel, "");
			if (itemData.getRefundChannel()!=null) {
				// Channel 1 is Alipay, 2 is WeChat Pay, and every other non-null code is shown as
				// bank card.
				if (itemData.getRefundChannel()==1) {
					holder.setText(R.id.tv_channel, "支付宝");
				}else if (itemData.getRefundChannel()==2) {
					holder.setText(R.id.tv_channel, "微信支付");
				}else {
					holder.setText(R.id.tv_channel, "银行卡");
				}
			}
			
			holder.setText(R.id.tv_cardnumber, "账号: "+itemData.getAccountNumber());
			// tv_status holds the creation date, formatted day-only with Params.DateModelONLYDAY,
			// rather than a status.
			holder.setText(R.id.tv_status, OtherUtil.dateToString(itemData.getCreateTime(), Params.DateModelONLYDAY));
			holder.setText(R.id.tv_service_fee, "服务费：¥ "+itemData.getServiceCharge());
		}
}
