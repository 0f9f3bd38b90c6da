package com.app.beiboshop.domain;

/**
 * A tile of a function grid: title, icon and link.
 */
public class FunctionItem {
    private String title;
    private int res;
    private String url;
    private boolean http;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setHttp(boolean http) {
        this.http = http;
    }
}
