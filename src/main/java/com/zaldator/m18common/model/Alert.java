/*
 * Plain mutable holder for a single alert, filled and read through paired getters and setters with
 * no validation. No field has an initializer, so until set the strings are null and the numbers
 * are 0.
 */
package com.zaldator.m18common.model;

public class Alert {

    private long alertId;
    private String alertType;
    private String content;
    private long createDate;
    private String title;
    /**
     * Defaults to false, so a freshly built alert reads as already read until setUnread(true) is
     * called.
     */
    private boolean unread;
    private String url;

    public long getAlertId() {
        return alertId;
    }

    public String getAlertType() {
        return alertType;
    }

    public String getContent() {
        return content;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setAlertId(long alertId) {
        this.alertId = alertId;
    }

    public void setAlertType(String alertType) {
        this.alertType = alertType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
