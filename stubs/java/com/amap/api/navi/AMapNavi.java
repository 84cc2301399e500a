// Stand-in for AMap's AMapNavi (device navigation engine): calculates a straight route and runs an emulated drive, calling the listeners on the main looper.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
    private static final int STEPS = 4, STEP_MS = 500;
    private static AMapNavi instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private NaviLatLng from, to;
    private int speed = 60;

    private AMapNavi() { }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) instance = new AMapNavi();
        return instance;
    }

    /** Adds the listener; it is told onInitNaviSuccess shortly after (on the main looper). */
    public void addAMapNaviListener(final AMapNaviListener l) {
        if (l == null || listeners.contains(l)) return;
        listeners.add(l);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(l)) l.onInitNaviSuccess();
            }
        }, 100);
    }

    /**
     * The speed is stored but never read: the emulated drive always takes four 500 ms steps, where
     * AMap's emulator moves at this speed.
     */
    public void setEmulatorNaviSpeed(int kmh) { speed = kmh; }

    /**
     * Only multiple and congestion pick the result here, giving 10, else 4, else 0; AMap's method
     * also takes avoidSpeed, cost and highway into account.
     */
    public int strategyConvert(boolean congestion, boolean avoidSpeed, boolean cost, boolean highway, boolean multiple) {
        return multiple ? 10 : congestion ? 4 : 0;
    }

    /** Route from the device's current position. */
    public boolean calculateDriveRoute(List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        AMapLocation here = AMapLocationClient.currentLocation();
        List<NaviLatLng> start = new ArrayList<>();
        if (here.getErrorCode() == 0) start.add(new NaviLatLng(here.getLatitude(), here.getLongitude()));
        return calculateDriveRoute(start, to, wayPoints, strategy);
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        final boolean ok = from != null && !from.isEmpty() && to != null && !to.isEmpty();
        if (ok) {
            this.from = from.get(0);
            this.to = to.get(to.size() - 1);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener l : new ArrayList<>(listeners)) {
                    if (ok) l.onCalculateRouteSuccess(new int[]{12});
                    else l.onCalculateRouteFailure(3);
                }
            }
        });
        return ok;
    }

    /** Drives the calculated route: onStartNavi, a few position/info/text updates, then arrival and end. */
    public boolean startNavi(final int type) {
        if (from == null || to == null) return false;
        final NaviLatLng a = from, b = to;
        final double total = distance(a, b);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener l : new ArrayList<>(listeners)) l.onStartNavi(type);
            }
        });
        for (int i = 1; i <= STEPS; i++) {
            final double f = (double) i / STEPS;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    NaviLatLng p = new NaviLatLng(a.getLatitude() + (b.getLatitude() - a.getLatitude()) * f,
                            a.getLongitude() + (b.getLongitude() - a.getLongitude()) * f);
                    int left = (int) Math.round(total * (1 - f));
                    // NaviInfo is empty in this stub, so listeners get no distance, time or road
                    // data from it.
                    NaviInfo info = new NaviInfo();
                    String text = left > 0 ? "前方直行" + left + "米" : "到达目的地附近";
                    for (AMapNaviListener l : new ArrayList<>(listeners)) {
                        l.onLocationChange(new AMapNaviLocation(p));
                        l.onNaviInfoUpdate(info);
                        l.onGetNavigationText(1, text);
                        l.onGetNavigationText(text);
                    }
                }
            }, (long) i * STEP_MS);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener l : new ArrayList<>(listeners)) l.onArriveDestination();
                for (AMapNaviListener l : new ArrayList<>(listeners)) l.onEndEmulatorNavi();
            }
        }, (long) (STEPS + 1) * STEP_MS);
        return true;
    }

    public void stopNavi() { handler.removeCallbacksAndMessages(null); }

    public void destroy() {
        stopNavi();
        listeners.clear();
        synchronized (AMapNavi.class) {
            if (instance == this) instance = null;
        }
    }

    private static double distance(NaviLatLng a, NaviLatLng b) {
        double la1 = Math.toRadians(a.getLatitude()), la2 = Math.toRadians(b.getLatitude());
        double dLa = la2 - la1, dLo = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }
}
