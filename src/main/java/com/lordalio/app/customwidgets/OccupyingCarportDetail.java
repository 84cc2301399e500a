/*
 * FrameLayout that inflates layout_occupying_carport_detail into itself from either constructor
 * and keeps the context it was built with.
 */
package com.lordalio.app.customwidgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.lordalio.app.R;

/**
 * Description：<占用停车场详情窗口><br>
 */
public class OccupyingCarportDetail extends FrameLayout {
    private Context mContext;

    public OccupyingCarportDetail(@NonNull Context context) {
        super(context);
        this.mContext = context;
        initViews(context);
    }

    public OccupyingCarportDetail(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflation goes through mContext, so each constructor assigns that field before calling
        // initViews.
        LayoutInflater.from(mContext).inflate(R.layout.layout_occupying_carport_detail, this);
    }
}
