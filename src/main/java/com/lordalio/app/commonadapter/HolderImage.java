package com.lordalio.app.commonadapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lordalio.app.R;

/** An image URL for ViewHolder.setImagePath: loads it into the row's ImageView with Glide. */
public class HolderImage {
    private final String path;

    public HolderImage(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    protected int getPlaceholder() {
        return R.mipmap.carportimage;
    }

    public void loadImage(ImageView imageView) {
        // dontAnimate: the cross-fade does not work with CircleImageView.
        Glide.with(imageView.getContext()).load(path).placeholder(getPlaceholder())
                .error(getPlaceholder()).dontAnimate().into(imageView);
    }
}
