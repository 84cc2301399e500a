// Stand-in for AMap's AMapLocationClient (the device's position): reports the static device location, once or every interval, on the main looper.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.StandInPlaces;

public class AMapLocationClient {
    private static volatile double lat = 22.5400, lng = 113.9340;
    private static volatile String province = "广东省", city = "深圳市", district = "南山区", adCode = "440305";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    /** Test hook: where the device is. A NaN latitude makes every fix fail with error code 12. */
    public static void setDeviceLocation(double latitude, double longitude, String province, String city,
                                         String district, String adCode) {
        AMapLocationClient.lat = latitude;
        AMapLocationClient.lng = longitude;
        AMapLocationClient.province = province;
        AMapLocationClient.city = city;
        AMapLocationClient.district = district;
        AMapLocationClient.adCode = adCode;
    }

    /**
     * The context is ignored, unlike AMap's client, which uses it to reach the device's location
     * services.
     */
    public AMapLocationClient(Context context) { }

    public void setLocationOption(AMapLocationClientOption option) { this.option = option; }
    public void setLocationListener(AMapLocationListener listener) { this.listener = listener; }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            if (option.isOnceLocation()) started = false;
            else handler.postDelayed(this, Math.max(1000, option.getInterval()));
            if (listener != null) listener.onLocationChanged(currentLocation());
        }
    };

    /** The device position as an AMapLocation (error 12 when the device location is unknown). */
    public static AMapLocation currentLocation() {
        AMapLocation l = new AMapLocation("lbs");
        if (Double.isNaN(lat)) {
            l.setError(12, "缺少定位权限");
            return l;
        }
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(30f);
        l.setTime(System.currentTimeMillis());
        String cityCode = "", address = province + city + district;
        for (StandInPlaces.Place p : StandInPlaces.PLACES) {
            if (p.city.equals(city)) cityCode = p.cityCode;
        }
        StandInPlaces.Place near = StandInPlaces.nearest(lat, lng);
        if (near != null && near.city.equals(city) && near.district.equals(district)) address += near.address;
        l.setAddressParts(province, city, district, adCode, cityCode, address);
        return l;
    }

    public void startLocation() {
        handler.removeCallbacks(tick);
        started = true;
        handler.post(tick);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(tick);
    }

    public void onDestroy() { stopLocation(); listener = null; }
}
