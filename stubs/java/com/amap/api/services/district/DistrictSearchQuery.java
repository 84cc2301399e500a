// Stand-in for AMap's DistrictSearchQuery.
package com.amap.api.services.district;

public class DistrictSearchQuery {
    String keywords;

    public void setKeywords(String keywords) { this.keywords = keywords; }
}
