// Stand-in for BluetoothKit's BleConnectOptions and its Builder.
package com.inuker.bluetooth.library.connect.options;

public class BleConnectOptions {
    final int connectRetry, connectTimeout, serviceDiscoverRetry, serviceDiscoverTimeout;

    BleConnectOptions(Builder b) {
        connectRetry = b.connectRetry;
        connectTimeout = b.connectTimeout;
        serviceDiscoverRetry = b.serviceDiscoverRetry;
        serviceDiscoverTimeout = b.serviceDiscoverTimeout;
    }

    public static class Builder {
        int connectRetry, connectTimeout = 30000, serviceDiscoverRetry, serviceDiscoverTimeout = 30000;

        public Builder setConnectRetry(int n) { connectRetry = n; return this; }
        public Builder setConnectTimeout(int ms) { connectTimeout = ms; return this; }
        public Builder setServiceDiscoverRetry(int n) { serviceDiscoverRetry = n; return this; }
        public Builder setServiceDiscoverTimeout(int ms) { serviceDiscoverTimeout = ms; return this; }
        public BleConnectOptions build() { return new BleConnectOptions(this); }
    }
}
