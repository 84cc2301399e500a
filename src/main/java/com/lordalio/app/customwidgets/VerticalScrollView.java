/*
 * A ScrollView that gives up horizontal drags to its children. It records where each gesture goes
 * down and, on each move, compares horizontal with vertical travel from that point.
 */
package com.lordalio.app.customwidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class VerticalScrollView extends ScrollView {
    private float mDownPosX = 0;
    private float mDownPosY = 0;

    public VerticalScrollView(Context context) {
        super(context);
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VerticalScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final float x = ev.getX();
        final float y = ev.getY();
        final int action = ev.getAction();

        switch(action) {
            case MotionEvent.ACTION_DOWN :
                mDownPosX = x;
                mDownPosY = y;
                break;

            // Example: down at (100, 100), then a move to (130, 110), gives deltaX 30 and deltaY
            // 10, so the move is left to the child. Any move where deltaY is at least deltaX falls
            // through to ScrollView's own decision.
            case MotionEvent.ACTION_MOVE :
                final float deltaX = Math.abs(x - mDownPosX);
                final float deltaY = Math.abs(y - mDownPosY);
                //当水平滑动距离大于垂直距离时，不拦截，返回false将交由子view处理
                if (deltaX > deltaY)
                    return false;
            }

        // Down, up and vertical moves use ScrollView's normal interception.
        return super.onInterceptTouchEvent(ev);
    }
}
