/*
 * Binds ImageShareActivity's preview ImageView and share-target RecyclerView by id and clears them
 * in unbind; the one-argument constructor searches the window's decor view.
 */
package com.lordalio.app.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordalio.app.R;

public class ImageShareActivity_ViewBinding implements Unbinder {
    private ImageShareActivity target;

    @UiThread
    public ImageShareActivity_ViewBinding(ImageShareActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImageShareActivity_ViewBinding(ImageShareActivity target, View source) {
        this.target = target;

        // The ImageView is looked up under tv_share_content; the layout must hold an ImageView at
        // that id or findRequiredViewAsType throws.
        target.ivShareContent = Utils.findRequiredViewAsType(source, R.id.tv_share_content, "field 'ivShareContent'", ImageView.class);
        target.rvShareWayList = Utils.findRequiredViewAsType(source, R.id.rv_share_way_list, "field 'rvShareWayList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ImageShareActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind throw instead of nulling fields twice.
        this.target = null;

        target.ivShareContent = null;
        target.rvShareWayList = null;
    }
}
