// Stand-in for BluetoothKit's BluetoothClient: searches, connects to and talks with the emulated locks (com.mt.sdk.ble.EmulatedLocks); answers on the main looper.
package com.inuker.bluetooth.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.mt.sdk.ble.EmulatedLocks;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BluetoothClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Object searchToken = new Object();
    private final Map<String, Object[]> connected = new ConcurrentHashMap<>();
    private SearchResponse searching;

    public BluetoothClient(Context context) { }

    private static String key(String mac) { return mac == null ? "" : mac.replace(":", "").toUpperCase(); }

    /**
     * These three always return true here; BluetoothKit reports the device's real support and
     * adapter state.
     */
    public boolean isBleSupported() { return true; }

    public boolean isBluetoothOpened() { return true; }

    public boolean openBluetooth() { return true; }

    /**
     * State listeners are ignored here, so none is ever called.
     */
    public void registerBluetoothStateListener(BluetoothStateListener l) { }

    public void unregisterBluetoothStateListener(BluetoothStateListener l) { }

    public void search(SearchRequest request, final SearchResponse response) {
        stopSearch();
        searching = response;
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                response.onSearchStarted();
                // Emulated locks, named CarLock, are reported after 10 ms instead of scanned
                // devices.
                for (String mac : EmulatedLocks.macs()) {
                    if (searching != response) return;
                    response.onDeviceFounded(new SearchResult(mac, "CarLock"));
                }
            }
        }, searchToken, android.os.SystemClock.uptimeMillis() + 10);
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                searching = null;
                response.onSearchStopped();
            }
        }, searchToken, android.os.SystemClock.uptimeMillis() + request.duration);
    }

    public void stopSearch() {
        handler.removeCallbacksAndMessages(searchToken);
        SearchResponse r = searching;
        searching = null;
        if (r != null) r.onSearchCanceled();
    }

    public void connect(final String mac, BleConnectOptions options, final BleConnectResponse response) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only the emulated lock list decides success; options are ignored and the answer
                // comes after 50 ms.
                boolean ok = EmulatedLocks.exists(mac);
                if (ok && !connected.containsKey(key(mac))) connected.put(key(mac), new Object[3]);
                response.onResponse(ok ? Constants.REQUEST_SUCCESS : Constants.REQUEST_FAILED, ok ? new BleGattProfile() : null);
            }
        }, 50);
    }

    public void disconnect(String mac) { connected.remove(key(mac)); }

    public int getConnectStatus(String mac) {
        return connected.containsKey(key(mac)) ? Constants.STATUS_DEVICE_CONNECTED : Constants.STATUS_DEVICE_DISCONNECTED;
    }

    public void notify(String mac, UUID service, UUID character, final BleNotifyResponse response) {
        Object[] link = connected.get(key(mac));
        if (link != null) {
            link[0] = service;
            link[1] = character;
            link[2] = response;
        }
        final int code = link != null ? Constants.REQUEST_SUCCESS : Constants.REQUEST_FAILED;
        handler.post(new Runnable() {
            @Override
            public void run() {
                response.onResponse(code);
            }
        });
    }

    /** Writes a frame to the lock; its replies come back through the notify response. */
    public void write(final String mac, UUID service, UUID character, byte[] value, final BleWriteResponse response) {
        final Object[] link = connected.get(key(mac));
        final int code = link != null ? Constants.REQUEST_SUCCESS : Constants.REQUEST_FAILED;
        handler.post(new Runnable() {
            @Override
            public void run() {
                response.onResponse(code);
            }
        });
        if (link == null) return;
        List<byte[]> replies = EmulatedLocks.handle(mac, value);
        for (int i = 0; i < replies.size(); i++) {
            final byte[] reply = replies.get(i);
            // Reply i reaches the notify response 50 + 200·i ms later (50, 250, 450 ms), and only
            // while that link is still current.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (connected.get(key(mac)) == link && link[2] != null) {
                        ((BleNotifyResponse) link[2]).onNotify((UUID) link[0], (UUID) link[1], reply);
                    }
                }
            }, 50 + i * 200L);
        }
    }
}
