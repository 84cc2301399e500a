package com.lordalio.app.exception;

/** A server business error (Result.code other than 2000) with its code and message. */
public class BussinessException extends RuntimeException {
    private final int code;
    private final String msg;

    public BussinessException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg == null ? "" : msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
