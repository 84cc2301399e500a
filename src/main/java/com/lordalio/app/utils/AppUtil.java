/*
 * Returns the API level of the Android version the device runs.
 */
package com.lordalio.app.utils;

import android.os.Build;

public class AppUtil {
    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }
}
