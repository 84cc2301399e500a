/*
 * Supplies a grid of picked image drawables, followed by an add-slot placeholder cell, with the
 * total capped by maxImages. getCount decides whether the placeholder cell appears. getView fills
 * either an image cell or the placeholder depending on position. The delete icon on an image cell
 * removes that drawable and refreshes. setDataList, removeDataItem and setIsShowDelete each change
 * shared state and then call notifyDataSetChanged so the attached view redraws.
 */
package com.lordalio.app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lordalio.app.R;

import java.util.List;

public class MultiImageAdapter extends BaseAdapter{

	private List<Drawable> dataList;
	private Context context;
	/**
	 * Controls whether image cells show their delete icon; placeholder cells hide it whatever this
	 * holds.
	 */
	private boolean isShowDelete=true;
	
	public MultiImageAdapter(Context context) {
		super();
		this.context = context;
	}
	public MultiImageAdapter(Context context,List<Drawable> dataList) {
		super();
		this.context = context;
		if (dataList!=null) {
			this.dataList=dataList;
		}else {
			this.dataList=null;
		}
	}
	private int maxImages=5;
	public int getMaxImages(){
		return maxImages;
	}
	public void setDataList(List<Drawable> dataList) {
		this.dataList = dataList;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// One extra cell is counted for the placeholder. With maxImages 5, a null list gives 1,
		// and 3 drawables give 4, returned as is. With 4 drawables the count is 5, which reaches
		// the cap, so only the 4 image cells are returned and no placeholder shows.
		int count=0;
		if (dataList==null) {
			count=1;
		}else {
			count=dataList.size()+1;
		}
		if (count>=maxImages) {
			return dataList.size();
		}else if(count<maxImages){
			return count;
		}else if(dataList==null){
			return 1;
		}else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	public int getDataSize(){
		return dataList.size();
	}
	public void removeDataItem(int position){
		dataList.remove(position);
		this.notifyDataSetChanged();
	}
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.multiimage_item, null);
			viewHolder = new ViewHolder();
			viewHolder.ivcontentimage=(ImageView)convertView.findViewById(R.id.iv_selectimage);
			viewHolder.ivdelete=(ImageView) convertView.findViewById(R.id.iv_delete);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if (dataList!=null) {
			if (position<dataList.size()) {
				viewHolder.ivcontentimage.setImageDrawable(dataList.get(position));
				viewHolder.ivdelete.setVisibility(isShowDelete?View.VISIBLE:View.GONE);
			}else {
				viewHolder.ivcontentimage.setImageResource(R.mipmap.pointload);
				viewHolder.ivdelete.setVisibility(View.GONE);
			}
			// position is captured when the row is bound, so the click removes the drawable this
			// row showed at bind time. The listener is also set on placeholder cells, where the
			// icon is hidden.
			viewHolder.ivdelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					dataList.remove(position);
					MultiImageAdapter.this.notifyDataSetChanged();
				}
			});
		}else {
			viewHolder.ivcontentimage.setImageResource(R.mipmap.pointload);
			viewHolder.ivdelete.setVisibility(View.GONE);
		}
		
		
		return convertView;
	}

	class ViewHolder {
		ImageView ivcontentimage;
		ImageView ivdelete;
	}
	public void setIsShowDelete(boolean isShwo){
		this.isShowDelete=isShwo;
		this.notifyDataSetChanged();
	}
}
