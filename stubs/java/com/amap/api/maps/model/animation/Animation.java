// Stand-in for AMap's marker Animation: keeps its settings (the stand-in map draws no animation).
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

public abstract class Animation {
    public interface AnimationListener {
        void onAnimationStart();
        void onAnimationEnd();
    }

    private long duration;
    private Interpolator interpolator;

    public void setDuration(long d) { duration = d; }
    public void setInterpolator(Interpolator i) { interpolator = i; }
}
