// Stand-in for the MT BLE SDK's BLEBaseAction and its Option (timeout).
package com.mt.sdk.ble.model;

public class BLEBaseAction {
    public static class Option {
        final int timeout;

        public Option(int timeout) { this.timeout = timeout; }
    }

    final Option option;

    BLEBaseAction(Option option) { this.option = option; }
}
