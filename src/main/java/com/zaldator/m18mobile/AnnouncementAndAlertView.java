package com.zaldator.m18mobile;

/**
 * The announcement and alert tabs as their count presenter sees them.
 */
public interface AnnouncementAndAlertView extends BaseView {

    void refreshTabs();
}
