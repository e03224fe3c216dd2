package com.zaldator.m18mobile;

import com.zaldator.m18leaveessp.model.LeaveType;

/**
 * The leave type picked in a LeaveTypeSelector, for the screen whose hash code is id.
 */
public class LeaveTypeSearchEvent {
    public final int id;
    public final LeaveType leaveType;

    public LeaveTypeSearchEvent(int id, LeaveType leaveType) {
        this.id = id;
        this.leaveType = leaveType;
    }

    public int getId() {
        return id;
    }

    public LeaveType getLeaveType() {
        return leaveType;
    }
}
