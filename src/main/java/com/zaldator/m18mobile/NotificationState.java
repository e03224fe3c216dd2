/*
 * Holds notification screen state on top of BaseViewModel: announcement and alert lists, per-id
 * read maps and an unread count. The setters replace the lists by reference. The read maps have no
 * setters and are changed in place through their getters. unreadCount is whatever callers set and
 * is not computed from the maps here.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18common.model.Alert;
import com.zaldator.m18common.model.Announcement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NotificationState extends BaseViewModel {
    public HashMap<Long, Integer> announcementReadMap = new HashMap<>();
    public HashMap<Long, Integer> alertReadMap = new HashMap<>();
    public List<Announcement> announcements = new ArrayList<>();
    public List<Alert> alerts = new ArrayList<>();
    /**
     * Starts at zero and changes only through setUnreadCount or the public field.
     */
    public int unreadCount = 0;

    public HashMap<Long, Integer> getAlertReadMap() {
        return alertReadMap;
    }

    public List<Alert> getAlerts() {
        return alerts;
    }

    public HashMap<Long, Integer> getAnnouncementReadMap() {
        return announcementReadMap;
    }

    public List<Announcement> getAnnouncements() {
        return announcements;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setAlerts(List<Alert> alerts) {
        this.alerts = alerts;
    }

    public void setAnnouncements(List<Announcement> announcements) {
        this.announcements = announcements;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
