// Stand-in for AMap's marker Animation: runs at once, telling its listener start and end.
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

public abstract class Animation {
    public interface AnimationListener {
        void onAnimationStart();
        void onAnimationEnd();
    }

    private AnimationListener listener;
    private long duration;
    private Interpolator interpolator;

    public void setAnimationListener(AnimationListener l) { listener = l; }
    public void setDuration(long d) { duration = d; }
    public void setInterpolator(Interpolator i) { interpolator = i; }

    /** Called by Marker.startAnimation. */
    public void run() {
        AnimationListener l = listener;
        if (l != null) {
            l.onAnimationStart();
            l.onAnimationEnd();
        }
    }
}
