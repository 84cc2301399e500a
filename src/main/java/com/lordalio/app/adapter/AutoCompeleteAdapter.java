/*
 * List adapter with a prefix filter for place suggestions. placeList is what the adapter shows,
 * and publishResults replaces it with each filter result. On its first run after construction or
 * setPlaceList, the filter copies placeList into mUnfilteredData and then matches against that
 * snapshot. An entity matches when its name or its address starts with the prefix, ignoring case.
 */
package com.lordalio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.lordalio.app.R;
import com.lordalio.app.entity.AutoCompletePlaceEntity;

import java.util.ArrayList;
import java.util.List;

public class AutoCompeleteAdapter extends BaseAdapter implements Filterable {

    /**
     * The list currently shown; a null value makes getCount return 0.
     */
    private List<AutoCompletePlaceEntity> placeList;
    private Context context;
    private final LayoutInflater inflater;

    public AutoCompeleteAdapter(List<AutoCompletePlaceEntity> placeList, Context context) {
        this.placeList = placeList;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * mUnfilteredData is reset here, so the next filter run takes a new snapshot of these places.
     */
    public void setPlaceList(List<AutoCompletePlaceEntity> placeList) {
        this.placeList = placeList;
        mUnfilteredData = null;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return placeList == null ? 0 : placeList.size();
    }

    /**
     * After an empty-prefix filter, placeList is a copy of the snapshot, so clearing it here
     * leaves the snapshot intact.
     */
    public void clearData() {
        if (placeList != null) {
            placeList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public Object getItem(int position) {
        // Assumes placeList is non-null and position is within its size.
        return placeList.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated only when there is no recycled view; otherwise the holder stored
        // in its tag is reused.
        if (view == null) {
            view = inflater.inflate(R.layout.maptips_item, viewGroup, false);
            holder = new ViewHolder();

            holder.tvName = (TextView) view.findViewById(R.id.online_user_list_item_textview);
            holder.tvAddress = (TextView) view.findViewById(R.id.tv_address);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tvName.setText(placeList.get(i).getName());
        holder.tvAddress.setText(placeList.get(i).getAddress());

        return view;
    }

    static class ViewHolder {
        public TextView tvName;
        public TextView tvAddress;
    }

    @Override
    public Filter getFilter() {
        // Created on first request and reused, so the adapter has a single filter.
        if (mFilter == null) {
            mFilter = new ArrayFilter();
        }
        return mFilter;
    }


    /**
     * Filled from placeList on the first filter run after construction or setPlaceList. Later
     * filters match against it, not against the current placeList.
     */
    private ArrayList<AutoCompletePlaceEntity> mUnfilteredData;
    private ArrayFilter mFilter;

    private class ArrayFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            if (mUnfilteredData == null) {
                // placeList must be non-null on the first run, since the snapshot is copied from
                // it.
                mUnfilteredData = new ArrayList<>(placeList);
            }

            // An empty or null prefix returns a copy of the whole snapshot.
            if (prefix == null || prefix.length() == 0) {
                ArrayList<AutoCompletePlaceEntity> list = new ArrayList<>(mUnfilteredData);
                results.values = list;
                results.count = list.size();
            } else {
                // The comparison lowercases both sides, e.g. prefix "Ab" matches a name "abbey st"
                // and also matches an entity named "Xyz" whose address starts with "ab".
                String prefixString = prefix.toString().toLowerCase();

                ArrayList<AutoCompletePlaceEntity> unfilteredValues = mUnfilteredData;
                int count = unfilteredValues.size();

                ArrayList<AutoCompletePlaceEntity> newValues = new ArrayList<>(count);

                // match by name first, then by address
                for (int i = 0; i < count; i++) {
                    AutoCompletePlaceEntity entity = unfilteredValues.get(i);
                    // Null entries are skipped, and the else branch adds each entity at most once
                    // even when both name and address match.
                    if (entity != null) {
                        if (entity.getName() != null && entity.getName().toLowerCase().startsWith(prefixString)) {
                            newValues.add(entity);
                        } else {
                            if (entity.getAddress() != null && entity.getAddress().toLowerCase().startsWith(prefixString)) {
                                newValues.add(entity);
                            }
                        }
                    }
                }

                results.values = newValues;
                results.count = newValues.size();
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The filter result becomes the shown list; an empty result invalidates the list
            // instead of just refreshing it.
            placeList = (List<AutoCompletePlaceEntity>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
