package com.lordalio.app.entity;

import com.lordalio.app.Params;

import java.util.Date;

/** Envelope of every API response: code (2000 = success), msg, data and the server clock. */
public class Result<T> {
    private int code;
    private String msg;
    private T data;
    private Date serverTime;

    public boolean isOk() {
        return code == Params.SUCCESSDATACODE;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public Date getServerTime() {
        return serverTime;
    }
}
