// Stand-in for AMap's AMapNaviViewOptions: keeps the switches.
package com.amap.api.navi;

public class AMapNaviViewOptions {
    private boolean settingMenu, night, reCalcYaw, reCalcJam, trafficInfo, cameraInfo, bright, trafficBar;

    public void setSettingMenuEnabled(boolean b) { settingMenu = b; }
    public void setNaviNight(boolean b) { night = b; }
    public void setReCalculateRouteForYaw(boolean b) { reCalcYaw = b; }
    public void setReCalculateRouteForTrafficJam(boolean b) { reCalcJam = b; }
    public void setTrafficInfoUpdateEnabled(boolean b) { trafficInfo = b; }
    public void setCameraInfoUpdateEnabled(boolean b) { cameraInfo = b; }
    public void setScreenAlwaysBright(boolean b) { bright = b; }
    public void setTrafficBarEnabled(boolean b) { trafficBar = b; }
}
