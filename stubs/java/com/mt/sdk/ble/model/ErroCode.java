// Stand-in for the MT BLE SDK's ErroCode (code 0 = OK, 1002 = device not found).
package com.mt.sdk.ble.model;

public class ErroCode {
    private final int code;
    private final String msg;

    public ErroCode(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() { return code; }
    public String getMsg() { return msg; }
}
