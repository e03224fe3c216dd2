package com.zaldator.m18mobile;

import com.zaldator.m18roster.bean.LeaveType;

/**
 * Posted when a leave type is picked (showLeave true) or unpicked on the roster shift page.
 */
public class LeaveTypeSelectionEvent extends BaseEvent {
    public LeaveType leaveType;
    public boolean showLeave;

    public LeaveTypeSelectionEvent(long sourceId, LeaveType leaveType, boolean showLeave) {
        super(sourceId);
        this.leaveType = leaveType;
        this.showLeave = showLeave;
    }

    public LeaveType getLeaveType() {
        return leaveType;
    }

    public boolean isShowLeave() {
        return showLeave;
    }
}
