// Stand-in for AMap's UiSettings: remembers the switches.
package com.amap.api.maps;

public class UiSettings {
    private boolean zoomControls = true, compass, myLocationButton;

    /**
     * No controls are drawn, unlike AMap.
     */
    public void setZoomControlsEnabled(boolean b) { zoomControls = b; }
    public void setCompassEnabled(boolean b) { compass = b; }
    public void setMyLocationButtonEnabled(boolean b) { myLocationButton = b; }
}
