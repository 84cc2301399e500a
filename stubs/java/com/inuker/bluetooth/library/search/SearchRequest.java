// Stand-in for BluetoothKit's SearchRequest and its Builder (only the BLE search duration is kept).
package com.inuker.bluetooth.library.search;

public class SearchRequest {
    public final int duration;

    SearchRequest(int duration) { this.duration = duration; }

    public static class Builder {
        private int duration = 10000;

        public Builder searchBluetoothLeDevice(int ms) { duration = ms; return this; }
        public SearchRequest build() { return new SearchRequest(duration); }
    }
}
