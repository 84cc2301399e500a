// Stand-in for AMap's AMapNaviViewListener, with exactly the callbacks the app implements.
package com.amap.api.navi;

public interface AMapNaviViewListener {
    void onNaviSetting();
    void onNaviCancel();
    boolean onNaviBackClick();
    void onNaviMapMode(int mode);
    void onNaviTurnClick();
    void onNextRoadClick();
    void onScanViewButtonClick();
    void onLockMap(boolean isLock);
    void onNaviViewLoaded();
}
