/*
 * Backs the picked-image grid with one list. setImages copies the given images and, while their
 * count is below maxImgCount, appends a blank ImageItem that becomes the add tile at the end.
 * getImages returns a copy without that tile. Each row's bind decides from isAdded and its
 * position whether to draw the tile or load an image, then reports clicks through the listener.
 */
package com.lordalio.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lordalio.app.R;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked images followed by an add tile while fewer than maxImgCount are picked. A click on
 * the add tile reports position -1 (FeedbackActivity.IMAGE_ITEM_ADD), on an image its index (the
 * caller opens the preview, where images are deleted; the row's delete icon stays hidden).
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {
    private final Context mContext;
    private final int maxImgCount;
    /**
     * Picked images plus, when isAdded is true, one trailing blank item for the add tile.
     */
    private List<ImageItem> mData;
    private boolean isAdded;
    private OnRecyclerViewItemClickListener listener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public ImagePickerAdapter(Context context, List<ImageItem> data, int maxImgCount) {
        this.mContext = context;
        this.maxImgCount = maxImgCount;
        setImages(data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /** The picked images, without the add tile. */
    public List<ImageItem> getImages() {
        // Example with maxImgCount 9: three images give mData of size 4 and a copy of the first 3;
        // nine images give no tile and a copy of all 9.
        return isAdded ? new ArrayList<>(mData.subList(0, mData.size() - 1)) : new ArrayList<>(mData);
    }

    public void setImages(List<ImageItem> data) {
        // Copied, so appending the tile never changes the caller's list.
        mData = new ArrayList<>(data);
        // A list already at or above maxImgCount gets no tile, and all its images are shown.
        isAdded = mData.size() < maxImgCount;
        if (isAdded) mData.add(new ImageItem());
        notifyDataSetChanged();
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(LayoutInflater.from(mContext).inflate(R.layout.multiimage_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class SelectedPicViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivImg;
        private final ImageView ivDelete;

        SelectedPicViewHolder(View itemView) {
            super(itemView);
            ivImg = (ImageView) itemView.findViewById(R.id.iv_selectimage);
            ivDelete = (ImageView) itemView.findViewById(R.id.iv_delete);
        }

        void bind(final int position) {
            // Only the last row can be the tile, and only while isAdded holds.
            final boolean addTile = isAdded && position == getItemCount() - 1;
            ivDelete.setVisibility(View.GONE);
            if (addTile) {
                ivImg.setImageResource(R.mipmap.pointload);
            } else {
                Glide.with(mContext).load(mData.get(position).path).placeholder(R.mipmap.pointload).into(ivImg);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured at bind time; the tile always reports -1.
                    if (listener != null) listener.onItemClick(v, addTile ? -1 : position);
                }
            });
        }
    }
}
