// Stand-in for the MT BLE SDK's WriteCharactAction: bytes to write to the serial characteristic.
package com.mt.sdk.ble.model;

import android.bluetooth.BluetoothGattCharacteristic;

public class WriteCharactAction extends BLEBaseAction {
    private final byte[] datas;

    public WriteCharactAction(BluetoothGattCharacteristic characteristic, byte[] datas, Option option) {
        super(option);
        this.datas = datas;
    }

    public byte[] getDatas() { return datas; }
}
