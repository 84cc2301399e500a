package com.lordalio.app.commonadapter;

import com.lordalio.app.R;

/** A user's head photo: like HolderImage with the default head as placeholder. */
public class HeaderHolderImage extends HolderImage {
    public HeaderHolderImage(String path) {
        super(path);
    }

    @Override
    protected int getPlaceholder() {
        return R.drawable.defaultheader;
    }
}
