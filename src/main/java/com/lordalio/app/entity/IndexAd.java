/*
 * Mutable bean for one banner, with a getter and setter for its image, name and url Strings; none
 * is checked or given a default.
 */
package com.lordalio.app.entity;

/** Home-page banner advert. */
public class IndexAd {
    private String img;
    private String name;
    private String url;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
