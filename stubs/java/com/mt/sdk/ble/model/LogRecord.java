// Stand-in for the MT BLE SDK's LogRecord.
package com.mt.sdk.ble.model;

public class LogRecord {
    private String useId;

    public void setUseId(String useId) { this.useId = useId; }
    public String getUseId() { return useId; }
}
