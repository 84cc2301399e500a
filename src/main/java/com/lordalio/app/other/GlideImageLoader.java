/*
 * Adapts Glide to the image picker's loader interface, loading local files into image views.
 */
package com.lordalio.app.other;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lordalio.app.R;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/** Glide image loader for the image picker. */
public class GlideImageLoader implements ImageLoader {
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // Treats path as a local file and does not use the width and height hints; the same
        // placeholder shows while loading and on error, and disk caching covers both source and
        // resized results.
        Glide.with(activity).load(new File(path)).placeholder(R.mipmap.pointload).error(R.mipmap.pointload)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * Empty: Glide's memory cache is not cleared here.
     */
    @Override
    public void clearMemoryCache() {
    }
}
