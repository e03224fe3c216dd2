package com.zaldator.m18mobile;

/**
 * An event addressed by a numeric code: the hash code of the fragment that asked for it, so only that fragment
 * takes it.
 */
public class KeyedEvent {
    public long requestId;

    public KeyedEvent(long requestId) {
        this.requestId = requestId;
    }

    public long getRequestId() {
        return requestId;
    }
}
