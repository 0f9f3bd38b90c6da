/*
 * Mutable pair of strings, a link and a title; each setter stores its argument as given, null
 * included, and each getter returns it unchanged.
 */
package com.app.beiboshop.domain;

/**
 * An entry of the question bank.
 */
public class GongJuItem {
    private String url;
    private String title;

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
}
