// Stand-in for the MT BLE SDK's MTBLEManager: Bluetooth is on unless switched off with enable(false).
package com.mt.sdk.ble;

import android.content.Context;

public class MTBLEManager {
    private static MTBLEManager instance;
    private boolean enabled = true;

    public static synchronized MTBLEManager getInstance(Context context) {
        if (instance == null) instance = new MTBLEManager();
        return instance;
    }

    public boolean isEnable() { return enabled; }

    public void enable(boolean on) { enabled = on; }
}
