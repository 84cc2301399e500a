// Stand-in for AMap's Inputtips: matches the keyword in the stand-in place table, answers on the main looper.
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.StandInPlaces;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) { this.query = query; }

    public void setInputtipsListener(InputtipsListener l) { listener = l; }

    /**
     * Tips come only from the local table's POIs: matches in the query city come first, and
     * cityLimit drops the others.
     */
    public void requestInputtipsAsyn() {
        final List<Tip> inCity = new ArrayList<>(), other = new ArrayList<>();
        String k = query.keyword == null ? "" : query.keyword.trim();
        for (StandInPlaces.Place p : StandInPlaces.PLACES) {
            if (k.isEmpty() || p.district.isEmpty() || !(p.name.contains(k) || p.address.contains(k))) continue;
            Tip t = new Tip(p.name, p.province + p.city + p.district, p.address, p.adCode, new LatLonPoint(p.lat, p.lng));
            if (StandInPlaces.sameCity(query.city, p.city)) inCity.add(t);
            else if (!query.cityLimit) other.add(t);
        }
        inCity.addAll(other);
        final InputtipsListener l = listener;
        StandInPlaces.post(new Runnable() {
            @Override
            public void run() {
                if (l != null) l.onGetInputtips(inCity, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
