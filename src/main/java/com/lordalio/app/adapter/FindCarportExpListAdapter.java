/*
 * Feeds an ExpandableListView of parking lots. Each group is a SearchCarport showing its name,
 * free and total space counts and distance. Its children are the lot's CarportDetail entries,
 * showing photo, lot name, space name and price note. The caller sets selectGroupIndex and
 * selectChildGroupIndex, and these choose the highlight colour in getGroupView and getChildView;
 * views show a change only when they are rebuilt. Group and child ids are simply their positions,
 * and ids are declared unstable.
 */
package com.lordalio.app.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lordalio.app.R;
import com.lordalio.app.entity.CarportDetail;
import com.lordalio.app.entity.SearchCarport;
import com.lordalio.app.utils.FormatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 停车场列表适配器
 */
public class FindCarportExpListAdapter extends BaseExpandableListAdapter {
	/**
	 * Used as the Glide context for child photos and to build the inflater.
	 */
	private Activity activity;
	private LayoutInflater inflater;
	// 数据源
	private List<SearchCarport> datas;

	//选中父项索引
	private int selectGroupIndex;
	//选中子项的索引
	private int selectChildGroupIndex;

	public int getSelectGroupIndex() {
		return selectGroupIndex;
	}

	public void setSelectGroupIndex(int selectGroupIndex) {
		this.selectGroupIndex = selectGroupIndex;
	}

	public int getSelectChildGroupIndex() {
		return selectChildGroupIndex;
	}

	public void setSelectChildGroupIndex(int selectChildGroupIndex) {
		this.selectChildGroupIndex = selectChildGroupIndex;
	}

	public List<SearchCarport> getDatas() {
		return datas;
	}

	public void setDatas(List<SearchCarport> datas) {
		this.datas = datas;
	}

	/**
	 * Replaces the data with a new one-element list holding only this lot, so the view shows a
	 * single group; the list set earlier is left unchanged.
	 */
	public void setDatas1(SearchCarport carport)
	{
		datas = new ArrayList<>();
		datas.add(carport);
	}

	/**
	 * datas may be null, and getGroupCount then reports zero groups.
	 */
	public FindCarportExpListAdapter(Activity activity, List<SearchCarport> datas) {
		this.activity = activity;
		this.datas = datas;
		this.inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getGroupCount() {
		return datas == null ? 0 : datas.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Unlike getGroupCount, this has no null check, so each group's detail list must be
		// non-null.
		return datas.get(groupPosition).getCarportDetailList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return datas.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return datas.get(groupPosition).getCarportDetailList().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.exp_find_carport_group, parent, false);
			holder = new GroupHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (GroupHolder) convertView.getTag();
		}

		Object data = getGroup(groupPosition);

		if (data != null) {
			SearchCarport carport = (SearchCarport) data;
			holder.tvName.setText(carport.getName());
			holder.tvCount.setText(String.format("停车位%d/%d", carport.getCanUseCount(), carport.getCarportCount()));
			holder.tvKm.setText(FormatUtil.formatKmByM(carport.getDistance()));
			// A group is grey only when its position equals selectGroupIndex; int fields start at
			// 0, so the first group is highlighted until the caller sets another index.
			convertView.setBackgroundColor(Color.parseColor(selectGroupIndex == groupPosition? "#EDEDED" : "#FFFFFF"));
		}

		// The arrow follows the expansion state and is set outside the null check, so it updates
		// even when the group object is null.
		holder.ivPhoto.setImageResource(!isExpanded ? R.mipmap.exp_arrow_down : R.mipmap.exp_arrow_up);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.exp_find_carport_child, parent, false);
			holder = new ChildHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ChildHolder) convertView.getTag();
		}

		Object data = getChild(groupPosition, childPosition);
		if (data != null) {
			CarportDetail detail = (CarportDetail) getChild(groupPosition, childPosition);
			// Glide shows book_graylogo while loading and carportimage if the load fails.
			Glide.with(activity).load(detail.getCarportPhoto())
					.placeholder(R.mipmap.book_graylogo)
					.error(R.mipmap.carportimage)
					.into(holder.ivPhoto);
			// The child row repeats the name of its parent lot, read from the group at the same
			// groupPosition.
			SearchCarport carport = (SearchCarport) getGroup(groupPosition);
			holder.tvName.setText(carport.getName());
			holder.tvAddr.setText(detail.getCarportName());
			holder.tvLayer.setText(detail.getCalculateNote());
			// A child is tinted only when both indices match. For example, selectGroupIndex 2 and
			// selectChildGroupIndex 1 tint only the second child of the third group, and child 1
			// of every other group stays white.
			convertView.setBackgroundColor(Color.parseColor((selectChildGroupIndex == childPosition && selectGroupIndex == groupPosition) ? "#EBFFFF" : "#FFFFFF"));
		}

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return true;
	}

	/**
	 * Holders are stored in each row's tag, so a recycled convertView reuses its looked-up views
	 * instead of calling findViewById again.
	 */
	private class GroupHolder {
		ImageView ivPhoto;
		TextView tvName;
		TextView tvCount;
		TextView tvKm;

		GroupHolder(View convertView) {
			tvName = (TextView) convertView.findViewById(R.id.tv_name);
			tvCount = (TextView) convertView.findViewById(R.id.tv_count);
			tvKm = (TextView) convertView.findViewById(R.id.tv_km);
			ivPhoto = (ImageView) convertView.findViewById(R.id.iv_photo);
		}
	}

	private class ChildHolder {
		ImageView ivPhoto;
		TextView tvName;
		TextView tvAddr;
		TextView tvLayer;

		ChildHolder(View view) {
			tvName = (TextView) view.findViewById(R.id.tv_child_name);
			tvAddr = (TextView) view.findViewById(R.id.tv_child_addr);
			tvLayer = (TextView) view.findViewById(R.id.tv_child_layer);
			ivPhoto = (ImageView) view.findViewById(R.id.iv_photo);
		}
	}
}
