/*
 * Switches between RadioGroup's own linear layout and a grid. When useGrid holds, onMeasure splits
 * the inner width into columnNumber equal cells, sizes each visible child to its cell and sums the
 * tallest child of each row. onLayout repeats the same walk to place the children, and the setters
 * change the grid settings and request a new layout.
 */
package com.lordalio.app.customwidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * RadioGroup that lays its RadioButtons out in a grid of columnNumber columns, rows columnHeight
 * high, when singleColumn is false and all its direct children are RadioButtons.
 */
public class MultiRadioGroup extends RadioGroup {
    private boolean singleColumn = true;
    private int columnNumber = 1;
    private int columnHeight = 0;

    public MultiRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSingleColumn(boolean singleColumn) {
        this.singleColumn = singleColumn;
        requestLayout();
    }

    public void setColumnNumber(int columnNumber) {
        // Kept at least 1, since the cell width divides by it.
        this.columnNumber = Math.max(1, columnNumber);
        requestLayout();
    }

    public void setColumnHeight(int columnHeight) {
        this.columnHeight = columnHeight;
        requestLayout();
    }

    private boolean useGrid() {
        if (singleColumn) {
            return false;
        }
        // Any child that is not a RadioButton falls back to the plain RadioGroup layout.
        for (int i = 0; i < getChildCount(); i++) {
            if (!(getChildAt(i) instanceof RadioButton)) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!useGrid()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: width 300 with 10 padding on each side and 3 columns gives cells of 93; the 1
        // pixel left over stays empty at the right.
        int cellWidth = Math.max(0, (width - getPaddingLeft() - getPaddingRight()) / columnNumber);
        int height = getPaddingTop() + getPaddingBottom();
        int rowHeight = 0;
        int col = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Gone children take no cell, so the next visible child fills the slot.
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = Math.max(0, cellWidth - lp.leftMargin - lp.rightMargin);
            // A positive columnHeight fixes each row's height, less the vertical margins;
            // otherwise the child picks its own height.
            int childHeightSpec = columnHeight > 0
                    ? MeasureSpec.makeMeasureSpec(Math.max(0, columnHeight - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), childHeightSpec);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            // A row ends after columnNumber children: with 3 columns and 5 visible children, the
            // first row is added here and the second, holding 2, after the loop.
            if (++col == columnNumber) {
                height += rowHeight;
                rowHeight = 0;
                col = 0;
            }
        }
        height += rowHeight;
        // resolveSize keeps the computed height unless the parent's spec is exact or limits it.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (!useGrid()) {
            super.onLayout(changed, l, t, r, b);
            return;
        }
        int cellWidth = Math.max(0, (r - l - getPaddingLeft() - getPaddingRight()) / columnNumber);
        int top = getPaddingTop();
        int rowHeight = 0;
        int col = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // Each child sits at its cell's left edge plus its left margin; rows advance by the
            // same tallest-child heights the measure pass summed.
            int left = getPaddingLeft() + col * cellWidth + lp.leftMargin;
            child.layout(left, top + lp.topMargin, left + child.getMeasuredWidth(), top + lp.topMargin + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            if (++col == columnNumber) {
                top += rowHeight;
                rowHeight = 0;
                col = 0;
            }
        }
    }
}
