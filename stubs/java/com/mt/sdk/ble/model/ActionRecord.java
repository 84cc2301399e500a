// Stand-in for the MT BLE SDK's ActionRecord: one logged write.
package com.mt.sdk.ble.model;

public class ActionRecord {
    private final String mac;
    private final byte[] datas;
    private final long time;

    public ActionRecord(String mac, byte[] datas) {
        this.mac = mac;
        this.datas = datas;
        this.time = System.currentTimeMillis();
    }

    public String getMac() { return mac; }
    public byte[] getDatas() { return datas; }
    public long getTime() { return time; }
}
