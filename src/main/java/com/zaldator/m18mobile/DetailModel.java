package com.zaldator.m18mobile;

/**
 * What the announcement/alert detail screen shows and does: position 0 is an announcement, 1 an alert.
 */
public interface DetailModel {

    String getTitle();

    String getTitleColor();

    String getTime();

    String getUrl();

    int getPosition();

    void setRead(boolean read);

    void delete();
}
