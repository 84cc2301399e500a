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

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Date getServerTime() {
        return serverTime;
    }

    public void setServerTime(Date serverTime) {
        this.serverTime = serverTime;
    }
}
