// Stand-in for AMap's WeatherSearch: live weather from the stand-in table; answers on the main looper.
package com.amap.api.services.weather;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.StandInPlaces;

public class WeatherSearch {
    public interface OnWeatherSearchListener {
        void onWeatherLiveSearched(LocalWeatherLiveResult result, int rCode);
        void onWeatherForecastSearched(LocalWeatherForecastResult result, int rCode);
    }

    private OnWeatherSearchListener listener;
    private WeatherSearchQuery query;

    public WeatherSearch(Context context) { }

    public void setOnWeatherSearchListener(OnWeatherSearchListener l) { listener = l; }
    public void setQuery(WeatherSearchQuery q) { query = q; }

    public void searchWeatherAsyn() {
        final WeatherSearchQuery q = query;
        final OnWeatherSearchListener l = listener;
        LocalWeatherLive live = null;
        for (String[] w : StandInPlaces.WEATHER) {
            if (q != null && q.city != null && !q.city.trim().isEmpty() && StandInPlaces.sameCity(q.city.trim(), w[0])) {
                String adCode = "";
                for (StandInPlaces.Place p : StandInPlaces.PLACES) if (p.name.equals(w[0])) adCode = p.adCode;
                live = new LocalWeatherLive(w[0], adCode, w[1], w[2]);
            }
        }
        final LocalWeatherLive found = live;
        StandInPlaces.post(new Runnable() {
            @Override
            public void run() {
                if (l == null || q == null) return;
                if (q.type == WeatherSearchQuery.WEATHER_TYPE_FORECAST) {
                    l.onWeatherForecastSearched(new LocalWeatherForecastResult(), AMapException.CODE_AMAP_SUCCESS);
                } else if (found == null) {
                    l.onWeatherLiveSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                } else {
                    l.onWeatherLiveSearched(new LocalWeatherLiveResult(found), AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }
}
