package com.lordalio.app.entity;

/** Un-wrapped code + msg answer of password reset: a Result without data. */
public class ForgotPwdEntity extends Result<Object> {
}
