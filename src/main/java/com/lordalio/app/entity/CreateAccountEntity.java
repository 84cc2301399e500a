package com.lordalio.app.entity;

/** Un-wrapped code + msg answer of account creation: a Result without data. */
public class CreateAccountEntity extends Result<Object> {
}
