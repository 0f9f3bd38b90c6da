/*
 * Carries the outcome of parsing one page: a status code, a title and up to four kinds of items,
 * each in its own field. Fields start as null (status as 0) and only the setters fill them, so a
 * reader must check the field that matches the kind of page parsed.
 */
package com.app.beiboshop.domain;

import java.util.List;

/**
 * One parsed page: status 200 or 400, and the items of the kind that the page holds.
 */
public class Result {
    private int status;
    private String title;
    private List<ListItem> listItems;
    private List<YuItem> yuItems;
    /**
     * A single entry held apart from the yuItems list; the two fields are set independently of
     * each other.
     */
    private YuItem yuItem;
    private List<GongJuItem> gongJuItems;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ListItem> getListItems() {
        return listItems;
    }

    public void setListItems(List<ListItem> listItems) {
        this.listItems = listItems;
    }

    public List<YuItem> getYuItems() {
        return yuItems;
    }

    public void setYuItems(List<YuItem> yuItems) {
        this.yuItems = yuItems;
    }

    public YuItem getYuItem() {
        return yuItem;
    }

    public void setYuItem(YuItem yuItem) {
        this.yuItem = yuItem;
    }

    public List<GongJuItem> getGongJuItems() {
        return gongJuItems;
    }

    public void setGongJuItems(List<GongJuItem> gongJuItems) {
        this.gongJuItems = gongJuItems;
    }
}
