/*
 * Holds the token and user id returned together; userId is boxed and may be null.
 */
package com.lordalio.app.entity;

/** Login result. */
public class ResponseToken {
    private String token;
    private Integer userId;

    public String getToken() {
        return token;
    }

    public Integer getUserId() {
        return userId;
    }
}
