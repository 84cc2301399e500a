// Stand-in for AMap's DistrictItem.
package com.amap.api.services.district;

/**
 * Holds only the adcode.
 */
public class DistrictItem {
    private final String adcode;

    DistrictItem(String adcode) {
        this.adcode = adcode;
    }

    public String getAdcode() { return adcode; }
}
