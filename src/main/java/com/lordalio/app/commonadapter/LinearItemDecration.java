/*
 * Reserves a strip under every row in getItemOffsets and paints the drawable into that strip in
 * onDraw, across the list's width inside its horizontal padding. Both use the same height, so the
 * drawing fills the reserved space.
 */
package com.lordalio.app.commonadapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Divider between the rows of a vertical list, drawn with the given drawable. */
public class LinearItemDecration extends RecyclerView.ItemDecoration {
    private final Drawable mDivider;

    public LinearItemDecration(Context context, int drawableResId) {
        mDivider = ContextCompat.getDrawable(context, drawableResId);
    }

    private int height() {
        // A drawable with no intrinsic height, such as a ColorDrawable reporting -1, still gets 1
        // pixel; a missing drawable gives 0.
        return mDivider == null ? 0 : Math.max(mDivider.getIntrinsicHeight(), 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, height());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) return;
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Starts below the child's bottom margin; the last row gets a divider too.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            mDivider.setBounds(left, top, right, top + height());
            mDivider.draw(c);
        }
    }
}
