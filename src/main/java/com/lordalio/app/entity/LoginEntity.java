package com.lordalio.app.entity;

/** Un-wrapped code + msg answer of the old login service: a Result without data. */
public class LoginEntity extends Result<Object> {
}
