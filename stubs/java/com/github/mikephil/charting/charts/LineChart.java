// Stand-in for MPAndroidChart 3.0's LineChart (not served): a View that keeps the settings made on it,
// draws its data sets as lines (fill, circles, x labels, marker) with plain Canvas, drags horizontally
// over the visible window given by setScaleMinima, and calls the gesture and value-selected listeners.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class LineChart extends Chart {
    /**
     * Description and legend settings are kept but never drawn, unlike the library, which draws
     * both on the chart.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    /**
     * Neither y axis is drawn. The left one only supplies custom y bounds and the right one is
     * never read, while the library draws both axes.
     */
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private OnChartGestureListener gestureListener;
    private OnChartValueSelectedListener selectedListener;
    private LineData data;
    private MarkerView marker;
    private Highlight highlight;
    private Entry highlightedEntry;
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.rgb(247, 189, 51);
    private boolean drawGridBackground = true;
    private boolean customOffsets;
    private float offLeft, offTop, offRight, offBottom;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private float zoomX = 1f;
    private float transX;
    private ChartGesture lastGesture = ChartGesture.NONE;
    private final RectF content = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector detector;
    private final float density;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (!dragEnabled) {
                    return false;
                }
                lastGesture = ChartGesture.DRAG;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Only the x window moves, and dy only goes to the listener; the library can also
                // pan vertically.
                float range = getXChartMax() - getXChartMin();
                float visible = range / zoomX;
                if (content.width() > 0) {
                    transX = Math.max(0f, Math.min(range - visible, transX + dx / content.width() * visible));
                }
                if (gestureListener != null) {
                    gestureListener.onChartTranslate(e2, -dx, -dy);
                }
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                lastGesture = ChartGesture.SINGLE_TAP;
                // Only data set 0 is searched for the tapped point here; the library highlights
                // the nearest entry across all data sets.
                Highlight h = data == null ? null : highlightNear(pxToX(e.getX()), 0);
                if (h != null && highlight != null && h.getX() == highlight.getX()) {
                    h = null;
                }
                select(h, true);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // This stub reports a single tap only once the tap is confirmed as not part of a
                // double tap; the library calls this on tap-up.
                if (gestureListener != null) {
                    gestureListener.onChartSingleTapped(e);
                }
                return true;
            }
        });
    }

    public void setOnChartGestureListener(OnChartGestureListener l) {
        gestureListener = l;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        selectedListener = l;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        customOffsets = true;
        offLeft = left;
        offTop = top;
        offRight = right;
        offBottom = bottom;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    /**
     * The flag is stored but nothing reads it, because this stub has no pinch or double-tap zoom,
     * unlike the library.
     */
    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    /**
     * Ignored here; in the library this turns on zooming both axes at once by pinch.
     */
    public void setPinchZoom(boolean enabled) {
    }

    /** Zooms in so that at most 1/scaleX of the x range is visible. */
    public void setScaleMinima(float scaleX, float scaleY) {
        // Only x is zoomed and scaleY is ignored, while the library sets minimum scales for both
        // axes. A value below the current zoom changes nothing, so 4 then 2 keeps a quarter of the
        // range visible.
        zoomX = Math.max(zoomX, scaleX);
        invalidate();
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        highlight = null;
        highlightedEntry = null;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        if (data != null) {
            data.notifyDataChanged();
        }
        float range = getXChartMax() - getXChartMin();
        transX = Math.max(0f, Math.min(range - range / zoomX, transX));
        invalidate();
    }

    public void highlightValues(Highlight[] highs) {
        // Only the first highlight is shown; the library highlights every entry in the array.
        select(highs == null || highs.length == 0 ? null : highs[0], false);
    }

    private void select(Highlight h, boolean callListener) {
        highlight = h;
        highlightedEntry = h == null ? null : nearest(h.getX(), h.getDataSetIndex());
        if (highlightedEntry == null) {
            highlight = null;
        }
        if (callListener && selectedListener != null) {
            if (highlight == null) {
                selectedListener.onNothingSelected();
            } else {
                selectedListener.onValueSelected(highlightedEntry, highlight);
            }
        }
        invalidate();
    }

    private Highlight highlightNear(float x, int dataSetIndex) {
        Entry e = nearest(x, dataSetIndex);
        return e == null ? null : new Highlight(e.getX(), e.getY(), dataSetIndex);
    }

    private Entry nearest(float x, int dataSetIndex) {
        ILineDataSet set = data == null ? null : data.getDataSetByIndex(dataSetIndex);
        Entry best = null;
        for (int i = 0; set != null && i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x)) {
                best = e;
            }
        }
        return best;
    }

    public float getXChartMin() {
        return data == null ? 0f : data.getXMin();
    }

    public float getXChartMax() {
        return data == null ? 0f : data.getXMax();
    }

    public float getYChartMin() {
        float min = data == null ? 0f : data.getYMin();
        float max = data == null ? 0f : data.getYMax();
        return axisLeft.getMin(min - (max - min) * 0.1f);
    }

    public float getYChartMax() {
        float min = data == null ? 0f : data.getYMin();
        float max = data == null ? 0f : data.getYMax();
        return axisLeft.getMax(max + (max - min) * 0.1f);
    }

    public float getLowestVisibleX() {
        return getXChartMin() + transX;
    }

    public float getHighestVisibleX() {
        return getLowestVisibleX() + (getXChartMax() - getXChartMin()) / zoomX;
    }

    private float xToPx(float x) {
        float low = getLowestVisibleX();
        float span = getHighestVisibleX() - low;
        return content.left + (span <= 0 ? 0.5f : (x - low) / span) * content.width();
    }

    private float pxToX(float px) {
        float low = getLowestVisibleX();
        return low + (px - content.left) / Math.max(1f, content.width()) * (getHighestVisibleX() - low);
    }

    private float yToPx(float y) {
        float min = getYChartMin();
        float span = getYChartMax() - min;
        return content.bottom - (span <= 0 ? 0.5f : (y - min) / span) * content.height();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!touchEnabled || data == null) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && gestureListener != null) {
            gestureListener.onChartGestureStart(ev, lastGesture);
        }
        detector.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
            if (gestureListener != null) {
                gestureListener.onChartGestureEnd(ev, lastGesture);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without custom offsets the content area is inset a fixed 15 dp on every side; the
        // library computes offsets from the axes, labels and legend.
        float d = customOffsets ? 0f : 15 * density;
        content.set(customOffsets ? offLeft : d, customOffsets ? offTop : d,
                getWidth() - (customOffsets ? offRight : d), getHeight() - (customOffsets ? offBottom : d));
        if (data == null || data.getEntryCount() == 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(noDataTextColor);
            paint.setTextSize(12 * density);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        int save = canvas.save();
        canvas.clipRect(content);
        for (int s = 0; s < data.getDataSetCount(); s++) {
            drawDataSet(canvas, data.getDataSetByIndex(s));
        }
        if (highlightedEntry != null) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(density);
            paint.setColor(Color.rgb(255, 187, 115));
            float hx = xToPx(highlightedEntry.getX());
            canvas.drawLine(hx, content.top, hx, content.bottom, paint);
        }
        canvas.restoreToCount(save);
        drawXAxis(canvas);
        if (marker != null && highlightedEntry != null) {
            marker.refreshContent(highlightedEntry, highlight);
            marker.draw(canvas, xToPx(highlightedEntry.getX()), yToPx(highlightedEntry.getY()));
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        int n = set.getEntryCount();
        if (n == 0) {
            return;
        }
        Path line = new Path();
        // Entries are always joined by straight lines, since this stub ignores the data set's
        // mode.
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(i);
            if (i == 0) {
                line.moveTo(xToPx(e.getX()), yToPx(e.getY()));
            } else {
                line.lineTo(xToPx(e.getX()), yToPx(e.getY()));
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            fill.lineTo(xToPx(set.getEntryForIndex(n - 1).getX()), content.bottom);
            fill.lineTo(xToPx(set.getEntryForIndex(0).getX()), content.bottom);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                int save = canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                drawable.draw(canvas);
                canvas.restoreToCount(save);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                // Fill alpha is fixed at 85; the library reads the data set's fill alpha setting.
                paint.setAlpha(85);
                canvas.drawPath(fill, paint);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(set.getLineWidth() * density);
        paint.setColor(set.getColor());
        canvas.drawPath(line, paint);
        if (set.isDrawCirclesEnabled()) {
            float r = set.getCircleRadius() * density;
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(xToPx(e.getX()), yToPx(e.getY()), r, paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(xToPx(e.getX()), yToPx(e.getY()), r / 2, paint);
                }
            }
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) {
            return;
        }
        boolean top = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float axisY = top ? content.top : content.bottom;
        paint.setStrokeWidth(density);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        if (xAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, axisY, content.right, axisY, paint);
        }
        float low = getLowestVisibleX();
        float high = getHighestVisibleX();
        float step = xAxis.getGranularity() > 0 ? xAxis.getGranularity() : 1f;
        if ((high - low) / step > xAxis.getLabelCount()) {
            step *= (float) Math.ceil((high - low) / xAxis.getLabelCount() / step);
        }
        paint.setTextSize(xAxis.getTextSize() * density);
        paint.setTextAlign(Paint.Align.CENTER);
        float textY = top ? content.top - xAxis.getYOffset() * density
                : content.bottom + xAxis.getYOffset() * density + paint.getTextSize();
        for (float v = (float) Math.ceil(low / step) * step; v <= high + 1e-4f; v += step) {
            float px = xToPx(v);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.GRAY);
                canvas.drawLine(px, content.top, px, content.bottom, paint);
            }
            if (xAxis.isDrawLabelsEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(xAxis.getTextColor());
                canvas.drawText(xAxis.getFormattedLabel(v), px, textY, paint);
            }
        }
    }
}
