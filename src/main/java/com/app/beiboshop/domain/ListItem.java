/*
 * Mutable holder of six string fields for one list row, with no checks or conversion, so any field
 * may be null when read.
 */
package com.app.beiboshop.domain;

/**
 * An article, guide or note in a list: its link, title, summary, image and time.
 */
public class ListItem {
    private String url;
    private String title;
    private String detail;
    private String img;
    /**
     * The time is kept as text, so its format is whatever string the setter was given.
     */
    private String time;
    private String count;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCount() {
        return count;
    }
}
