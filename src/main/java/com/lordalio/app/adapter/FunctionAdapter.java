/*
 * Shows the home screen's function entries as icon-and-title items from a list of FunctionBean. A
 * tap anywhere on an item is reported to an OnItemClickListener with the item's adapter position.
 * Binding reads the list at each position. The click handler is set once per holder and reads the
 * position at the moment of the tap.
 */
package com.lordalio.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordalio.app.R;
import com.lordalio.app.entity.FunctionBean;

import java.util.List;

public class FunctionAdapter extends RecyclerView.Adapter<FunctionAdapter.FunctionViewHolder> {
    /**
     * Kept by reference with no null check; getItemCount reads its size directly.
     */
    private List<FunctionBean> functionList;
    private Context mContext;
    private OnItemClickListener listener;

    public FunctionAdapter(Context context, List<FunctionBean> functionList) {
        this.functionList = functionList;
        this.mContext = context;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public FunctionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_index_function, parent, false);
        return new FunctionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FunctionViewHolder holder, int position) {
        FunctionBean bean = functionList.get(position);
        // getImgId is used as a drawable resource id, so it must name an existing resource.
        holder.iv_icon.setImageResource(bean.getImgId());
        holder.tv_title.setText(bean.getTitle());
    }

    @Override
    public int getItemCount() {
        return functionList.size();
    }

    class FunctionViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        TextView tv_title;

        public FunctionViewHolder(View view) {
            super(view);
            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            // The listener covers the whole row and is attached once per holder, so binding the
            // holder to another position needs no new listener.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // getAdapterPosition gives the position at tap time; it is
                        // RecyclerView.NO_POSITION (-1) while the item is being removed, and that
                        // value is passed on as it is.
                        listener.onClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
