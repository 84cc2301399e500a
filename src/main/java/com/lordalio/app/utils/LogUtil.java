/*
 * Passes debug and error logs to android.util.Log while isDebug is true; a null message is logged
 * as "null".
 */
package com.lordalio.app.utils;

import android.util.Log;

public class LogUtil {
    /**
     * Public and mutable: setting it to false silences both methods.
     */
    public static boolean isDebug = true;

    public static void d(String tag, String msg) {
        if (isDebug) Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (isDebug) Log.e(tag, String.valueOf(msg));
    }
}
