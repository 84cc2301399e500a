package com.lordalio.app.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.lordalio.app.Params;
import com.lordalio.app.exception.BussinessException;

import java.io.IOException;
import java.util.Date;

/** Envelope of every API response: code (2000 = success), msg, data and the server clock. */
@JsonAdapter(Result.RefusedToken.class)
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

    /**
     * A refused token (4001, "token…") is an error of the call, also for the calls that read the
     * whole Result, so that MySubscriber's answer to it (LoginActivity) takes over.
     */
    static class RefusedToken implements TypeAdapterFactory {
        @Override
        public <R> TypeAdapter<R> create(Gson gson, TypeToken<R> type) {
            final TypeAdapter<R> fields = gson.getDelegateAdapter(this, type);
            return new TypeAdapter<R>() {
                @Override
                public void write(JsonWriter out, R value) throws IOException {
                    fields.write(out, value);
                }

                @Override
                public R read(JsonReader in) throws IOException {
                    R value = fields.read(in);
                    Result<?> result = (Result<?>) value;
                    if (result != null && result.code == 4001 && result.msg != null && result.msg.contains("token")) {
                        throw new BussinessException(result.code, result.msg);
                    }
                    return value;
                }
            };
        }
    }
}
