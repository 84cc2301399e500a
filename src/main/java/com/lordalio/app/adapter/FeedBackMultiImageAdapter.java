/*
 * Shows the images chosen for a feedback form, each with a delete button that takes that entry out
 * of the adapter's data. Storing the list and removing items are handled by
 * RecyclerViewCommonAdapter through removeDataItem.
 */
package com.lordalio.app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lordalio.app.R;
import com.lordalio.app.commonadapter.RecyclerViewCommonAdapter;
import com.lordalio.app.commonadapter.ViewHolder;

import java.util.List;

public class FeedBackMultiImageAdapter extends RecyclerViewCommonAdapter<Drawable> {
    public FeedBackMultiImageAdapter(Context context, List<Drawable> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    public FeedBackMultiImageAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    /**
     * position is the value captured when this row was bound, and it is handed to removeDataItem
     * when the delete button is tapped.
     */
    @Override
    protected void convert(ViewHolder holder, final Drawable drawable, final int position) {
        holder.setDrawableImage(R.id.iv_selectimage, drawable);
        holder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeDataItem(position);
            }
        });
    }

}
