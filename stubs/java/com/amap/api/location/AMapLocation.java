// Stand-in for AMap's AMapLocation: an android.location.Location with address parts and an error code (0 = OK).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    private String province = "", city = "", district = "", adCode = "", cityCode = "", address = "";
    private int errorCode;
    private String errorInfo = "success";

    public AMapLocation(String provider) { super(provider); }

    void setAddressParts(String province, String city, String district, String adCode, String cityCode, String address) {
        this.province = province; this.city = city; this.district = district;
        this.adCode = adCode; this.cityCode = cityCode; this.address = address;
    }

    void setError(int code, String info) { errorCode = code; errorInfo = info; }

    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getDistrict() { return district; }
    public String getAdCode() { return adCode; }
    public String getCityCode() { return cityCode; }
    public String getAddress() { return address; }
    public int getErrorCode() { return errorCode; }
    public String getErrorInfo() { return errorInfo; }
    public String getLocationDetail() { return errorCode == 0 ? "" : "#" + errorCode + " " + errorInfo; }

    @Override
    public String toString() {
        return "latitude=" + getLatitude() + "#longitude=" + getLongitude() + "#province=" + province + "#city=" + city
                + "#district=" + district + "#cityCode=" + cityCode + "#adCode=" + adCode + "#address=" + address
                + "#errorCode=" + errorCode + "#errorInfo=" + errorInfo;
    }
}
