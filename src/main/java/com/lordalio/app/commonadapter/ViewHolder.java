/*
 * Caches each child view a row looks up by id, so repeated binds of a recycled row skip
 * findViewById. The setters fetch through that cache, change the view and return the holder so
 * calls can be chained.
 */
package com.lordalio.app.commonadapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** Row holder of RecyclerViewCommonAdapter with a view cache and setter helpers. */
public class ViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // Stored even when the lookup finds nothing, but a null value is looked up again next
            // time.
            views.put(viewId, view);
        }
        // Unchecked: asking for the wrong view type fails with ClassCastException where the result
        // is assigned.
        return (T) view;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolder setImagePath(int viewId, HolderImage image) {
        ImageView iv = getView(viewId);
        image.loadImage(iv);
        return this;
    }

    public ViewHolder setDrawableImage(int viewId, Drawable drawable) {
        ImageView iv = getView(viewId);
        iv.setImageDrawable(drawable);
        return this;
    }

    /** Background colour (a colour value such as Color.RED). */
    public ViewHolder setBackground(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }
}
