// Stand-in for BluetoothKit's SearchResult (a found emulated lock; device stays null).
package com.inuker.bluetooth.library.search;

import android.bluetooth.BluetoothDevice;

public class SearchResult {
    public BluetoothDevice device;
    public byte[] scanRecord = new byte[0];
    public int rssi = -60;
    private final String address, name;

    public SearchResult(String address, String name) {
        this.address = address;
        this.name = name;
    }

    public String getAddress() { return address; }
    public String getName() { return name; }
}
