/*
 * A SwipeRefreshLayout that stops intercepting once a gesture turns out to be horizontal, so a
 * horizontally scrolling child such as a ViewPager gets the drag instead of the refresh pull. The
 * decision latches in mIsVpDragger for the rest of the gesture and is cleared on down, up and
 * cancel.
 */
package com.lordalio.app.customwidgets;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class VpSwipeRefreshLayout extends SwipeRefreshLayout {
    private boolean mIsVpDragger;

    /**
     * System touch slop in pixels; horizontal travel must exceed it before a gesture counts as
     * horizontal.
     */
    private final int mTouchSlop;

    private float startX;

    private float startY;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 获取touchslop的值
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            //当手指点击屏幕，则mIsVpDragger字段还原
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                startX = event.getX();
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                //如果mIsVpDragger为真，则代表是viewPager需要滑动，所以父类不拦截，把move事件传递给viewPager的子View
                if (mIsVpDragger) {
                    return false;
                }

                final float endY = event.getY();
                final float endX = event.getX();
                float disX = Math.abs(endX - startX);
                float disY = Math.abs(endY - startY);

                // Example with a slop of 8: travel of 20 across and 5 down latches the flag.
                // Travel of 6 across and 2 down does not, because 6 is within the slop.
                if (disX > mTouchSlop && disX > disY) {
                    mIsVpDragger = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mIsVpDragger = false;
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

}
