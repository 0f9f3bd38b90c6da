/*
 * Mutable holder of six string fields for one entry; every getter returns what its setter last
 * stored, with no checks, so any field may be null.
 */
package com.app.beiboshop.domain;

/**
 * A quote, or a work or channel that leads to quotes, with its link and source.
 */
public class YuItem {
    /**
     * The entry's own link, kept separate from sourceUrl, which goes with the name held in source.
     */
    private String itemUrl;
    private String content;
    private String source;
    private String sourceUrl;
    /**
     * The title is separate from content, so an entry can carry a heading and its text apart.
     */
    private String title;
    private String webFace;

    public String getItemUrl() {
        return itemUrl;
    }

    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWebFace() {
        return webFace;
    }

    public void setWebFace(String webFace) {
        this.webFace = webFace;
    }
}
