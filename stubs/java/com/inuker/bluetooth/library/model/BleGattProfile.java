// Stand-in for BluetoothKit's BleGattProfile (passed through only).
package com.inuker.bluetooth.library.model;

public class BleGattProfile {
}
