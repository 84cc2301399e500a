// Stand-in for MPAndroidChart's ChartTouchListener (not served): only the gesture kinds; LineChart
// handles its touches itself.
package com.github.mikephil.charting.listener;

public abstract class ChartTouchListener {
    public enum ChartGesture { NONE, DRAG, SINGLE_TAP }
}
