package com.lordalio.app.entity;

/** Un-wrapped code + msg answer of SMS code request: a Result without data. */
public class SendCodeEntity extends Result<Object> {
}
