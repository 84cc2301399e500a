// Stand-in for AMap's DistrictSearch: looks the keyword up among the stand-in districts/cities; answers on the main looper.
package com.amap.api.services.district;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.StandInPlaces;

import java.util.ArrayList;

public class DistrictSearch {
    public interface OnDistrictSearchListener {
        void onDistrictSearched(DistrictResult result);
    }

    private OnDistrictSearchListener listener;
    private DistrictSearchQuery query;

    public DistrictSearch(Context context) { }

    public void setOnDistrictSearchListener(OnDistrictSearchListener l) { listener = l; }
    public void setQuery(DistrictSearchQuery q) { query = q; }

    /**
     * Answers only from the local table's district and city entries, by exact name with 市 and 区
     * removed, so "南山" finds 440305.
     */
    public void searchDistrictAsyn() {
        final ArrayList<DistrictItem> list = new ArrayList<>();
        String k = query == null || query.keywords == null ? "" : query.keywords.trim();
        for (StandInPlaces.Place p : StandInPlaces.PLACES) {
            if (!k.isEmpty() && p.district.isEmpty() && (p.name.equals(k) || p.name.replace("市", "").replace("区", "").equals(k))) {
                list.add(new DistrictItem(p.adCode));
            }
        }
        final DistrictResult r = new DistrictResult(list, new AMapException(list.isEmpty()
                ? AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER : AMapException.CODE_AMAP_SUCCESS));
        final OnDistrictSearchListener l = listener;
        StandInPlaces.post(new Runnable() {
            @Override
            public void run() {
                if (l != null) l.onDistrictSearched(r);
            }
        });
    }
}
