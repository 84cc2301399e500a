/*
 * Floating-group expandable list that measures its height with an AT_MOST spec of a very large
 * size, so it reports the height of all its rows rather than a bounded viewport height.
 */
package com.lordalio.app.customwidgets;

import android.content.Context;
import android.util.AttributeSet;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;

public class NoNeedScrollExpListView extends FloatingGroupExpandableListView {
    public NoNeedScrollExpListView(Context context) {
        super(context);
    }

    public NoNeedScrollExpListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoNeedScrollExpListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A MeasureSpec keeps its mode in the top two bits, so Integer.MAX_VALUE >> 2 is the
        // largest size that fits in the remaining bits without corrupting the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                                                     MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
