/*
 * Creates AMap location clients and a one-shot, high-accuracy option for them; the client is
 * returned configured with option and listener, but not started.
 */
package com.lordalio.app.utils;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/** Factory for AMap location clients. */
public class AMapLocationClientUtil {
    public static AMapLocationClient createLocationClient(Context context, AMapLocationClientOption option,
                                                          AMapLocationListener listener) {
        // Uses the application context, so a client that outlives the calling Activity does not
        // keep it referenced.
        AMapLocationClient client = new AMapLocationClient(context.getApplicationContext());
        client.setLocationOption(option);
        client.setLocationListener(listener);
        return client;
    }

    /** Single-shot, high-accuracy option with address (callers read the city). */
    public static AMapLocationClientOption createOnceOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // With once-location the client reports a single fix and stops instead of updating
        // repeatedly.
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        return option;
    }
}
