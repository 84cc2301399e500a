/*
 * Immutable value for one ShareAdapter row: only the constructor sets the icon id and name, and
 * the getters only read them.
 */
package com.lordalio.app.dialog;

/**
 * One share target: icon resource and label.
 */
public class ShareInfo {
    private int iconResId;
    private String name;

    public ShareInfo(int iconResId, String name) {
        this.iconResId = iconResId;
        this.name = name;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getName() {
        return name;
    }
}
