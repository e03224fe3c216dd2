package com.zaldator.m18mobile;

/**
 * Tells the leave date screen whether the shown leave application now holds attachments.
 */
public class AttachAddedEvent {
    public final boolean added;

    public AttachAddedEvent(boolean added) {
        this.added = added;
    }

    public boolean isAdded() {
        return added;
    }
}
