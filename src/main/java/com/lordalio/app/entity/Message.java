/*
 * Read-only message with a title, a body and the Date it was given; nothing can be changed on it.
 */
package com.lordalio.app.entity;

import java.util.Date;

/** A system message. */
public class Message {
    private String contentTitle;
    private String content;
    private Date giveTime;

    public String getContentTitle() {
        return contentTitle;
    }

    public String getContent() {
        return content;
    }

    public Date getGiveTime() {
        return giveTime;
    }
}
