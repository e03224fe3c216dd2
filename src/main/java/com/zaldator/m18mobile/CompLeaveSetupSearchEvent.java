package com.zaldator.m18mobile;

import com.zaldator.m18leaveessp.model.CompLeaveSetup;

/**
 * The compensation leave setup picked (or found by code) for the screen whose hash code is
 * requestId.
 */
public class CompLeaveSetupSearchEvent {
    public final int requestId;
    public final CompLeaveSetup leaveSetup;

    public CompLeaveSetupSearchEvent(int requestId, CompLeaveSetup leaveSetup) {
        this.requestId = requestId;
        this.leaveSetup = leaveSetup;
    }

    public int getRequestId() {
        return requestId;
    }

    public CompLeaveSetup getLeaveSetup() {
        return leaveSetup;
    }
}
