package com.lordalio.app.entity;

/** Answer of the join-us (franchise) application; no member is read by the app. */
public class JoinUsEntity {
}
