/*
 * Fills NewHandGuideDetailActivity's title and image fields from a root view and clears them on
 * unbind. It has no click handlers, so it keeps only the target. unbind nulls the target, which
 * makes a second call throw.
 */
package com.lordalio.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordalio.app.R;

public class NewHandGuideDetailActivity_ViewBinding implements Unbinder {
    private NewHandGuideDetailActivity target;

    @UiThread
    public NewHandGuideDetailActivity_ViewBinding(NewHandGuideDetailActivity target) {
        // The window's decor view is the lookup root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewHandGuideDetailActivity_ViewBinding(NewHandGuideDetailActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvTitle'", TextView.class);
        target.ivNewHandGuide = Utils.findRequiredViewAsType(source, R.id.iv_new_hand_guide_detail, "field 'ivNewHandGuide'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewHandGuideDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivNewHandGuide = null;
    }
}
