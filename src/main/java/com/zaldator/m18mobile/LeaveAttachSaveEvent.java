package com.zaldator.m18mobile;

/**
 * Tells the leave date screen whether the shown leave application takes attachments, so its save
 * button shows.
 */
public class LeaveAttachSaveEvent {
    public final boolean savable;

    public LeaveAttachSaveEvent(boolean savable) {
        this.savable = savable;
    }

    public boolean isSavable() {
        return savable;
    }
}
