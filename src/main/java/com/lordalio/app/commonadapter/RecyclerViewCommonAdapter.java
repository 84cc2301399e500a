/*
 * Keeps the rows in mDatas, inflates mLayoutId for every row and hands each row's holder, item and
 * position to convert. The data methods change mDatas and redraw the whole list with
 * notifyDataSetChanged.
 */
package com.lordalio.app.commonadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** Single-layout RecyclerView adapter over a List<T>; subclasses fill each row in convert. */
public abstract class RecyclerViewCommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected List<T> mDatas;
    protected int mLayoutId;

    public RecyclerViewCommonAdapter(Context context, int layoutId) {
        this(context, null, layoutId);
    }

    public RecyclerViewCommonAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        // A null list becomes an empty one, so the data methods can use mDatas without null
        // checks.
        mDatas = datas != null ? datas : new ArrayList<T>();
        mLayoutId = layoutId;
    }

    protected abstract void convert(ViewHolder holder, T item, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public List<T> getData() {
        // This is the adapter's own list; a change to it needs a notify call before it shows.
        return mDatas;
    }

    /** Replaces the rows (a null list empties the adapter). */
    public void setData(List<T> datas) {
        // The given list is kept, not copied, so later changes to it by the caller reach the
        // adapter.
        mDatas = datas != null ? datas : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public void addDataList(List<T> datas) {
        // A null list adds nothing but still redraws.
        if (datas != null) mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void clearDataList() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public void removeDataItem(int position) {
        // remove(int) takes out the row at that index and shifts later rows up; an index outside
        // 0..size-1 throws.
        mDatas.remove(position);
        notifyDataSetChanged();
    }
}
