// Stand-in for yuyh ImageSelector 2.0's ImageLoader (not served): the app supplies image loading.
package com.yuyh.library.imgsel;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void displayImage(Context context, String path, ImageView imageView);
}
