// Stand-in for AMap's AMapLocationClientOption: keeps the settings (only onceLocation and interval matter here).
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode { Battery_Saving, Device_Sensors, Hight_Accuracy }

    public enum AMapLocationProtocol { HTTP, HTTPS }

    private static AMapLocationProtocol protocol = AMapLocationProtocol.HTTP;
    private AMapLocationMode mode = AMapLocationMode.Hight_Accuracy;
    private long interval = 2000, httpTimeOut = 30000;
    private boolean once, needAddress = true, mock, cache = true, gpsFirst, onceLatest, sensor, wifiScan = true;

    public static void setLocationProtocol(AMapLocationProtocol p) { protocol = p; }

    public AMapLocationClientOption setLocationMode(AMapLocationMode m) { mode = m; return this; }
    public AMapLocationClientOption setInterval(long ms) { interval = ms; return this; }
    /**
     * Address parts are filled in whatever this flag says, unlike AMap, which leaves them out when
     * it is false.
     */
    public AMapLocationClientOption setNeedAddress(boolean b) { needAddress = b; return this; }
    public AMapLocationClientOption setMockEnable(boolean b) { mock = b; return this; }
    public AMapLocationClientOption setHttpTimeOut(long ms) { httpTimeOut = ms; return this; }
    public AMapLocationClientOption setLocationCacheEnable(boolean b) { cache = b; return this; }
    public AMapLocationClientOption setOnceLocation(boolean b) { once = b; return this; }
    public AMapLocationClientOption setGpsFirst(boolean b) { gpsFirst = b; return this; }
    public AMapLocationClientOption setOnceLocationLatest(boolean b) { onceLatest = b; return this; }
    public AMapLocationClientOption setSensorEnable(boolean b) { sensor = b; return this; }
    public AMapLocationClientOption setWifiScan(boolean b) { wifiScan = b; return this; }
    public boolean isOnceLocation() { return once; }
    public long getInterval() { return interval; }
}
