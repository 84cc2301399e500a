/*
 * Read-only holder with no setters and no constructor that takes values. The four fields can only
 * be written directly, for example by reflection; a fresh instance returns null from every getter.
 */
package com.lordalio.app.entity;

import java.util.Date;

/** A promotion shown in the activity center. */
public class ActivityBean {
    private Date giveTime;
    private String image;
    private String title;
    private String url;

    public Date getGiveTime() {
        return giveTime;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
