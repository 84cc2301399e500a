// Stand-in for AMap's DistrictItem.
package com.amap.api.services.district;

import com.amap.api.services.core.LatLonPoint;

public class DistrictItem {
    private final String name, adcode, citycode;
    private final LatLonPoint center;

    DistrictItem(String name, String adcode, String citycode, LatLonPoint center) {
        this.name = name; this.adcode = adcode; this.citycode = citycode; this.center = center;
    }

    public String getName() { return name; }
    public String getAdcode() { return adcode; }
    public String getCitycode() { return citycode; }
    public LatLonPoint getCenter() { return center; }
}
