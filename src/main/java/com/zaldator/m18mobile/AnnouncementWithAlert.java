/*
 * Pairs an Announcement with an Alert. The constructor stores both as given, the getters return
 * them, and the public fields can also be reassigned directly.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18common.model.Alert;
import com.zaldator.m18common.model.Announcement;

public class AnnouncementWithAlert {
    public Announcement announcement;
    public Alert alert;

    public AnnouncementWithAlert(Announcement announcement, Alert alert) {
        this.announcement = announcement;
        this.alert = alert;
    }

    public Alert getAlert() {
        return alert;
    }

    public Announcement getAnnouncement() {
        return announcement;
    }
}
