/*
 * Binds a list of ShareInfo into RecyclerView rows inflated from the layout id given at
 * construction. Each ShareViewHolder locates its icon and label views once, by type, with a
 * depth-first search, and onBindViewHolder fills whichever of them exist. The click listener is
 * attached in the holder and reads onShareClickListener at click time, so a listener set after
 * rows exist still works.
 */
package com.lordalio.app.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Share targets (icon + label) in the given item layout; the item's first ImageView gets the icon
 * and its first TextView the label. Clicks report the adapter position.
 */
public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ShareViewHolder> {
    private List<ShareInfo> shareInfos;
    private int layoutResId;
    private OnShareClickListener onShareClickListener;

    /**
     * The list is kept by reference. A null list makes getItemCount return 0, so onBindViewHolder
     * never reads from it.
     */
    public ShareAdapter(List<ShareInfo> shareInfos, int layoutResId) {
        this.shareInfos = shareInfos;
        this.layoutResId = layoutResId;
    }

    public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
    }

    @Override
    public ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView adds the view itself, while parent still supplies
        // the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return new ShareViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShareViewHolder holder, int position) {
        ShareInfo info = shareInfos.get(position);
        // The view is null when the layout has no view of that type; the row then shows only what
        // it has.
        if (holder.ivIcon != null) {
            holder.ivIcon.setImageResource(info.getIconResId());
        }
        if (holder.tvName != null) {
            holder.tvName.setText(info.getName());
        }
    }

    @Override
    public int getItemCount() {
        return shareInfos == null ? 0 : shareInfos.size();
    }

    /**
     * Searches pre-order, depth-first, with children in index order. A Button or EditText is also
     * a TextView, so whichever of them comes first in layout order takes the label.
     */
    private static <V extends View> V findFirst(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = findFirst(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    class ShareViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;

        ShareViewHolder(View view) {
            super(view);
            ivIcon = findFirst(view, ImageView.class);
            // The search starts at the row root, so a row layout that is itself a single TextView
            // receives the label on that root.
            tvName = findFirst(view, TextView.class);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onShareClickListener != null) {
                        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row
                        // is being removed or its data change is not yet laid out, and that -1 is
                        // passed on unchanged.
                        onShareClickListener.onClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    public interface OnShareClickListener {
        void onClick(int position);
    }
}
