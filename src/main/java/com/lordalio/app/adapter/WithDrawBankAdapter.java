/*
 * Feeds a list of bank names to an AdapterView such as a spinner, showing each name beside a
 * matching bank logo. The list starts unset, so setData must be called before the view asks for
 * getCount, getItem or getView. setData and clearData both refresh through notifyDataSetChanged.
 */
package com.lordalio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordalio.app.R;

import java.util.List;

public class WithDrawBankAdapter extends BaseAdapter{

	Context context;
	List<String> list;
	public WithDrawBankAdapter(Context context) {
		super();
		this.context = context;
	}
	/**
	 * Stores the caller's list reference, not a copy, so later changes to that list show here, and
	 * clearData empties the caller's list too.
	 */
	public void setData(List<String> list){
		this.list=list;
		this.notifyDataSetChanged();
	}
	public void clearData(){
		list.clear();
		this.notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return list.size();
	}
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Passing parent with attachToRoot false lets the item take layout params from the
			// parent without being added to it yet.
			convertView = LayoutInflater.from(context).inflate(R.layout.bank_withdraw_spinneritem, parent, false);
			viewHolder.tvBankName = (TextView) convertView.findViewById(R.id.tv_bankname);
			viewHolder.ivBankImage=(ImageView) convertView.findViewById(R.id.iv_bankimage);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.tvBankName.setText(list.get(position));
		// Thirteen bank names map to logos. An unmatched name sets no image, so a reused row keeps
		// the logo it showed before.
		switch (list.get(position)) {
			case "中国银行":
				viewHolder.ivBankImage.setImageResource(R.drawable.ic_zhongguobank);
				break;
			case "招商银行":
				viewHolder.ivBankImage.setImageResource(R.drawable.ic_zhaoshangbank);
				break;
			case "平安银行":
				viewHolder.ivBankImage.setImageResource(R.drawable.ic_pinganbank);
				break;
			case "浦发银行":
				viewHolder.ivBankImage.setImageResource(R.drawable.ic_pufabank);
				break;
			case "中国工商银行":
				viewHolder.ivBankImage.setImageResource(R.drawable.ic_gongshangbank);
				break;
			case "中国建设银行":
				viewHolder.ivBankImage.setImageResource(R.drawable.ic_jianshebank);
				break;
			case "兴业银行":
				viewHolder.ivBankImage.setImageResource(R.drawable.ic_xingyebank);
				break;
			case "民生银行":
				viewHolder.ivBankImage.setImageResource(R.drawable.ic_mingshengbank);
				break;
			case "中国农业银行":
				viewHolder.ivBankImage.setImageResource(R.drawable.ic_nongyebank);
				break;
			case "光大银行":
				viewHolder.ivBankImage.setImageResource(R.drawable.ic_guangdabank);
				break;
			case "中信银行":
				viewHolder.ivBankImage.setImageResource(R.drawable.ic_zhongxinbank);
				break;
			case "交通银行":
				viewHolder.ivBankImage.setImageResource(R.drawable.ic_jiaotongbank);
				break;
			case "华夏银行":
				viewHolder.ivBankImage.setImageResource(R.drawable.ic_huaxiabank);
				break;
			default:
				break;
		}
		return convertView;
	}
	
	/**
	 * Caches the two child views, found once per inflated row, stored as the row's tag and read
	 * back when the row is reused.
	 */
	class ViewHolder {
		ImageView ivBankImage;
		TextView tvBankName;
    }
}
