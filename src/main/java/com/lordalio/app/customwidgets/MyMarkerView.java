/*
 * Builds the marker once and reuses it for every highlight. The constructor lets MarkerView
 * inflate the layout, then caches a TextView found by a depth-first search. Before drawing, the
 * chart calls refreshContent to set the text and getOffset to place the view.
 */
package com.lordalio.app.customwidgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Chart marker of the rent-time chart: shows the highlighted day's rented hours in the first
 * TextView of its layout, centred above the point.
 */
public class MyMarkerView extends MarkerView {
    private TextView tvContent;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = findTextView(this);
    }

    /**
     * Searches pre-order, depth-first: the view itself is checked before its children, and
     * children are checked in index order. The result is the first TextView in layout order, or
     * null if the layout has none.
     */
    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // tvContent is null when the layout holds no TextView; the marker then draws its layout
        // unchanged.
        if (tvContent != null) {
            // Both values are truncated, not rounded: x = 12.7 and y = 3.9 give "12日 3小时".
            tvContent.setText((int) e.getX() + "日 " + (int) e.getY() + "小时");
        }
        // Runs after setText so that the superclass measures and lays out the view with the new
        // text.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Moves the marker left by half its width and up by its full height. A 120×60 view is
        // drawn at (-60, -60) from the point.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
