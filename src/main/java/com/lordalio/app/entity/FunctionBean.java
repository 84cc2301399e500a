/*
 * Immutable value for one tile: all four fields are final and set once by the constructor, so
 * changing a tile needs a new instance.
 */
package com.lordalio.app.entity;

import android.content.Intent;

/** A home-page function tile: icon, title, target and whether it works without login. */
public class FunctionBean {
    private final int imgId;
    private final String title;
    private final Intent intent;
    /**
     * isPublic only records the flag; any login check that reads it lives outside this class.
     */
    private final boolean isPublic;

    public FunctionBean(int imgId, String title, Intent intent, boolean isPublic) {
        this.imgId = imgId;
        this.title = title;
        this.intent = intent;
        this.isPublic = isPublic;
    }

    public int getImgId() {
        return imgId;
    }

    public String getTitle() {
        return title;
    }

    public Intent getIntent() {
        return intent;
    }

    public boolean isPublic() {
        return isPublic;
    }
}
