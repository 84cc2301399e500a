/*
 * Returns the device brand, model and Android release string straight from android.os.Build, with
 * no formatting or fallback.
 */
package com.lordalio.app.utils;

import android.os.Build;

/** Device description sent at login. */
public class SystemUtil {
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
