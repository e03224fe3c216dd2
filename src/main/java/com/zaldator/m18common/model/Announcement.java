/*
 * A plain holder for one announcement: identifiers, title, publish time, link and display details,
 * plus read and pinned flags. It has only getters and setters and no logic. Fields that are never
 * set keep Java defaults: null strings, zero numbers and false flags.
 */
package com.zaldator.m18common.model;

/**
 * One announcement of the user's notice list (notice/getSelfNotice, notice/getNotice).
 */
public class Announcement {

    private long id;
    private String code;
    private String title;
    /**
     * Kept as the string given; nothing here parses it as a date.
     */
    private String publishTime;
    private String url;
    /**
     * Stored as a string as given; nothing here parses it as a colour.
     */
    private String color;
    /**
     * 0 when never set.
     */
    private int importanceVal;
    /**
     * Both flags start false, so an announcement counts as read and unpinned until set otherwise.
     */
    private boolean unread;
    private boolean top;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getImportanceVal() {
        return importanceVal;
    }

    public void setImportanceVal(int importanceVal) {
        this.importanceVal = importanceVal;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
