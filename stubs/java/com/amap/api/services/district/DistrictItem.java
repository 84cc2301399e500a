// Stand-in for AMap's DistrictItem.
package com.amap.api.services.district;

public class DistrictItem {
    private final String name, adcode;

    DistrictItem(String name, String adcode) {
        this.name = name; this.adcode = adcode;
    }

    public String getName() { return name; }
    public String getAdcode() { return adcode; }
}
