/*
 * Wraps PropertyValuesHolder.ofFloat for the view scale and translation properties, so one
 * animator can combine several of them.
 */
package com.lordalio.app.utils;

import android.animation.PropertyValuesHolder;
import android.view.View;

/** PropertyValuesHolder shortcuts for the menu animation. */
public class AnimatorUtils {
    public static PropertyValuesHolder scaleX(float... values) {
        // The values are keyframes: a single value animates from the property's current value, and
        // two or more are run through in order.
        return PropertyValuesHolder.ofFloat(View.SCALE_X, values);
    }

    public static PropertyValuesHolder scaleY(float... values) {
        return PropertyValuesHolder.ofFloat(View.SCALE_Y, values);
    }

    public static PropertyValuesHolder translationX(float... values) {
        return PropertyValuesHolder.ofFloat(View.TRANSLATION_X, values);
    }

    public static PropertyValuesHolder translationY(float... values) {
        return PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, values);
    }
}
