/*
 * Expandable list adapter whose groups are CarportMapData entries and whose children are each
 * group's CarportDetail carports. Group rows show name, available/total counts, distance and an
 * expand arrow. Child rows show photo, group name, carport name and pricing note. selectGroupIndex
 * and selectChildGroupIndex drive the row background highlight. Neither the setters nor setDatas
 * call notifyDataSetChanged, so the caller must refresh the list after changing them.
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
import com.lordalio.app.gaodemap.cluster.CarportMapData;
import com.lordalio.app.utils.FormatUtil;

import java.util.ArrayList;
import java.util.List;

public class CarportAdapter extends BaseExpandableListAdapter {

    private List<CarportMapData> datas;
    private Activity activity;

    // positions of the highlighted group and child
    private int selectGroupIndex;
    /**
     * Child position within the selected group; both fields start at 0, so group 0 and its first
     * child appear highlighted until set.
     */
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

    public List<CarportMapData> getDatas() {
        return datas;
    }

    public void setDatas(List<CarportMapData> datas) {
        this.datas = datas;
    }

    /**
     * Replaces the data with a new list holding just this one entry, so the list shows a single
     * group.
     */
    public void setDatas1(CarportMapData datas) {
        this.datas = new ArrayList<>();
        this.datas.add(datas);
    }

    private LayoutInflater inflater;


    public CarportAdapter(Activity activity, List<CarportMapData> datas) {
        this.activity = activity;
        this.datas = datas;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getGroupCount() {
        // Null data gives 0 groups.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose carports list is null has 0 children.
        return datas.get(groupPosition).getCarports() == null ? 0 : datas.get(groupPosition).getCarports().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return datas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return datas.get(groupPosition).getCarports().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds returns false.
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
        GroupHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.exp_find_carport_group, parent, false);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        // The name, count, distance and background are set only for a non-null group.
        if (getGroup(groupPosition) != null) {
            CarportMapData data = (CarportMapData) getGroup(groupPosition);
            holder.tvName.setText(data.getName());
            // For 3 available of 10 total the text reads "停车位3/10".
            holder.tvCount.setText(String.format("停车位%d/%d", data.getAvailableCount(), data.getTotalCount()));
            // The distance string is parsed as a float before FormatUtil.formatKmByM formats it; a
            // non-numeric value throws NumberFormatException.
            holder.tvKm.setText(FormatUtil.formatKmByM(Float.parseFloat(data.getDistance())));
            // Only the group at selectGroupIndex gets the grey background; all others are reset to
            // white, which also clears highlights left on recycled rows.
            convertView.setBackgroundColor(Color.parseColor(selectGroupIndex == groupPosition ?
                    "#EDEDED" : "#FFFFFF"));
        }
        // The arrow is set even when the group is null, following the expanded state.
        holder.ivPhoto.setImageResource(isExpanded ? R.mipmap.exp_arrow_up : R.mipmap.exp_arrow_down);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.exp_find_carport_child, parent, false);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        if (getChild(groupPosition, childPosition) != null) {
            CarportDetail child = (CarportDetail) getChild(groupPosition, childPosition);
            Glide.with(activity).load(child.getCarportPhoto()).placeholder(R.mipmap.book_graylogo)
                    .error(R.mipmap.carportimage).into(holder.ivPhoto);
            CarportMapData group = (CarportMapData) getGroup(groupPosition);
            // Child rows show the parent group's name, with the carport's own name on the address
            // line.
            holder.tvName.setText(group.getName());
            holder.tvAddr.setText(child.getCarportName());
            holder.tvLayer.setText(child.getCalculateNote());
            // Both indices must match, e.g. selectGroupIndex 2 and selectChildGroupIndex 0
            // highlight only the first child of group 2, not the first child of other groups.
            convertView.setBackgroundColor(Color.parseColor(selectChildGroupIndex == childPosition &&
                    selectGroupIndex == groupPosition ? "#EBFFFF" : "#FFFFFF"));
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child can be clicked.
        return true;
    }


    private class GroupHolder {
        ImageView ivPhoto;
        TextView tvName;
        TextView tvCount;
        TextView tvKm;

        GroupHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvCount = (TextView) view.findViewById(R.id.tv_count);
            tvKm = (TextView) view.findViewById(R.id.tv_km);
            ivPhoto = (ImageView) view.findViewById(R.id.iv_photo);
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

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

}
