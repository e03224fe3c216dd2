package com.zaldator.m18mobile;

import com.zaldator.m18attessp.model.OtType;

/**
 * The OT type picked in the lookup, for the screen whose hash code is ownerId.
 */
public class OtTypeSearchEvent {
    private final int ownerId;
    private final OtType result;

    public OtTypeSearchEvent(int ownerId, OtType result) {
        this.ownerId = ownerId;
        this.result = result;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public OtType getResult() {
        return result;
    }
}
