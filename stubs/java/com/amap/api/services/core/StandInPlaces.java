// Stand-in data for Gaode's search servers: a small table of places, districts and live weather that the search stand-ins answer from.
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class StandInPlaces {
    public static final class Place {
        public final String name, address, province, city, district, adCode, cityCode;
        public final double lat, lng;

        Place(String name, String address, String province, String city, String district, String adCode,
              String cityCode, double lat, double lng) {
            this.name = name; this.address = address; this.province = province; this.city = city;
            this.district = district; this.adCode = adCode; this.cityCode = cityCode; this.lat = lat; this.lng = lng;
        }
    }

    /** Places (POIs); district == "" marks a district or city entry (used by DistrictSearch and geocoding). */
    public static final List<Place> PLACES = new ArrayList<>();
    /** Live weather per city: city name, weather, temperature. */
    public static final String[][] WEATHER = {
            {"深圳市", "晴", "28"}, {"北京市", "多云", "12"}, {"上海市", "小雨", "18"}, {"广州市", "阴", "26"}};
    /** Runs r on the main looper (how the search stand-ins deliver results). */
    public static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    static {
        String gd = "广东省", sz = "深圳市", ns = "南山区";
        p("海岸城", "文心五路33号", gd, sz, ns, "440305", "0755", 22.5170, 113.9360);
        p("深圳大学", "南海大道3688号", gd, sz, ns, "440305", "0755", 22.5333, 113.9360);
        p("深圳湾科技生态园", "科技南路18号", gd, sz, ns, "440305", "0755", 22.5280, 113.9530);
        p("南山区政府", "桃园路2号", gd, sz, ns, "440305", "0755", 22.5400, 113.9340);
        p("深圳湾体育中心", "滨海大道3001号", gd, sz, ns, "440305", "0755", 22.5180, 113.9440);
        p("南山书城", "南海大道2748号", gd, sz, ns, "440305", "0755", 22.5250, 113.9300);
        p("前海花园", "前海路0101号", gd, sz, ns, "440305", "0755", 22.5330, 113.9060);
        p("蛇口港", "港湾大道", gd, sz, ns, "440305", "0755", 22.4860, 113.9130);
        p("世界之窗", "深南大道9037号", gd, sz, ns, "440305", "0755", 22.5370, 113.9730);
        p("深圳北站", "民治街道致远中路", gd, sz, "龙华区", "440309", "0755", 22.6090, 114.0290);
        p("广州塔", "阅江西路222号", gd, "广州市", "海珠区", "440105", "020", 23.1065, 113.3245);
        p("天安门", "东长安街", "北京市", "北京市", "东城区", "110101", "010", 39.9087, 116.3975);
        p("外滩", "中山东一路", "上海市", "上海市", "黄浦区", "310101", "021", 31.2400, 121.4900);
        p("南山区", "", gd, sz, "", "440305", "0755", 22.5330, 113.9300);
        p("龙华区", "", gd, sz, "", "440309", "0755", 22.6560, 114.0450);
        p("深圳市", "", gd, sz, "", "440300", "0755", 22.5430, 114.0580);
        p("广州市", "", gd, "广州市", "", "440100", "020", 23.1290, 113.2640);
        p("北京市", "", "北京市", "北京市", "", "110000", "010", 39.9050, 116.4050);
        p("上海市", "", "上海市", "上海市", "", "310000", "021", 31.2320, 121.4730);
    }

    private static void p(String name, String address, String province, String city, String district,
                          String adCode, String cityCode, double lat, double lng) {
        PLACES.add(new Place(name, address, province, city, district, adCode, cityCode, lat, lng));
    }

    /** True if a and b name the same city, e.g. "深圳" and "深圳市"; an empty query city matches all. */
    public static boolean sameCity(String query, String city) {
        return query == null || query.isEmpty() || city.startsWith(query) || query.startsWith(city)
                || query.equals(city.replace("市", ""));
    }

    /** The POI (not a district entry) nearest to the point. */
    public static Place nearest(double lat, double lng) {
        Place best = null;
        double bestD = Double.MAX_VALUE;
        for (Place p : PLACES) {
            if (p.district.isEmpty()) continue;
            double d = (p.lat - lat) * (p.lat - lat) + (p.lng - lng) * (p.lng - lng);
            if (d < bestD) { bestD = d; best = p; }
        }
        return best;
    }
}
