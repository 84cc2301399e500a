// Stand-in for AMap's AMapNaviView (the navigation renderer): a plain FrameLayout; onCreate reports onNaviViewLoaded on the main looper.
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AMapNaviView extends FrameLayout {
    private AMapNaviViewListener listener;
    private AMapNaviViewOptions options;

    public AMapNaviView(Context context) { super(context); }
    public AMapNaviView(Context context, AttributeSet attrs) { super(context, attrs); }
    public AMapNaviView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public void onCreate(Bundle savedInstanceState) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onNaviViewLoaded();
            }
        });
    }

    /**
     * Both lifecycle calls do nothing because this stub draws no map, and onCreate ignores the
     * saved state.
     */
    public void onResume() { }
    public void onPause() { }
    public void onDestroy() { listener = null; }
    public void setAMapNaviViewListener(AMapNaviViewListener l) { listener = l; }
    public void setViewOptions(AMapNaviViewOptions o) { options = o; }
}
