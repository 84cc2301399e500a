/*
 * Wraps one note string; it has no setter.
 */
package com.lordalio.app.entity;

/** Cancellation fee explanation. */
public class FeeNote {
    private String note;

    public String getNote() {
        return note;
    }
}
