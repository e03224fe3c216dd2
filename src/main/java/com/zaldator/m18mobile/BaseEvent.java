package com.zaldator.m18mobile;

/**
 * Base of the bus events that answer one requester: sourceId is the id (usually the hashCode) of
 * the screen that asked, so each subscriber can ignore answers meant for another.
 */
public class BaseEvent {
    public long sourceId;

    public BaseEvent(long sourceId) {
        this.sourceId = sourceId;
    }

    public long getSourceId() {
        return sourceId;
    }
}
