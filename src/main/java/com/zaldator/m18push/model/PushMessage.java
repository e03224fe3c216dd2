/*
 * Holds the data of one push notification as a mutable bean: a title, message text, badge count,
 * type string and three numeric ids. It has no logic beyond plain getters and setters, and a
 * toString that renders every field.
 */
package com.zaldator.m18push.model;

public class PushMessage {
    private String title;
    private String message;
    /**
     * Only badge and type get explicit starting values, so an unset message reports badge 0 and an
     * empty type rather than null; the three ids default to 0 and title and message to null.
     */
    private int badge = 0;
    private String type = "";
    private long wfInsId;
    private long noticeId;
    private long alertId;

    public long getAlertId() {
        return alertId;
    }

    public int getBadge() {
        return badge;
    }

    public String getMessage() {
        return message;
    }

    public long getNoticeId() {
        return noticeId;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public long getWfInsId() {
        return wfInsId;
    }

    public void setAlertId(long alertId) {
        this.alertId = alertId;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNoticeId(long noticeId) {
        this.noticeId = noticeId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWfInsId(long wfInsId) {
        this.wfInsId = wfInsId;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are left bare, so a null title
        // prints as title='null'.
        return "PushMessage{" +
                "title='" + title + '\'' +
                ", message='" + message + '\'' +
                ", badge=" + badge +
                ", type='" + type + '\'' +
                ", wfInsId=" + wfInsId +
                ", noticeId=" + noticeId +
                ", alertId=" + alertId +
                '}';
    }
}
