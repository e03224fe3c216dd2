package com.zaldator.m18mobile;

/**
 * Loads and holds the two tab counts: announcements (count) and alerts (total).
 */
public interface AnnouncementAndAlertPresenter extends AssistantEbiPresenterBase {

    String getTotal();

    String getCount();

    void loadTotal();

    void loadCount();
}
