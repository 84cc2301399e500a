// Stand-in for AMap's GeocodeSearch: geocodes from the stand-in place table; results reach the listener on the main looper.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.StandInPlaces;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);
        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) { }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener l) { listener = l; }

    /**
     * Results come only from the local table, by substring match on the name or address, within
     * the query city.
     */
    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        final List<GeocodeAddress> list = new ArrayList<>();
        String k = query.locationName == null ? "" : query.locationName.trim();
        for (StandInPlaces.Place p : StandInPlaces.PLACES) {
            if (k.isEmpty() || !StandInPlaces.sameCity(query.city, p.city)) continue;
            if (p.name.contains(k) || k.contains(p.name) || (!p.address.isEmpty() && k.contains(p.address))) {
                list.add(new GeocodeAddress(p.province + p.city + p.district + p.address, p.province, p.city,
                        p.district, p.adCode, new LatLonPoint(p.lat, p.lng)));
            }
        }
        final OnGeocodeSearchListener l = listener;
        StandInPlaces.post(new Runnable() {
            @Override
            public void run() {
                if (l != null) l.onGeocodeSearched(new GeocodeResult(query, list), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
