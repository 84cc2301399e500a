// Stand-in for AMap's RegeocodeAddress.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String formatAddress, province, city, district, adCode, cityCode;

    RegeocodeAddress(String formatAddress, String province, String city, String district, String adCode, String cityCode) {
        this.formatAddress = formatAddress; this.province = province; this.city = city;
        this.district = district; this.adCode = adCode; this.cityCode = cityCode;
    }

    public String getFormatAddress() { return formatAddress; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getDistrict() { return district; }
    public String getAdCode() { return adCode; }
    public String getCityCode() { return cityCode; }
}
