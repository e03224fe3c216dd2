/*
 * Event carrying the leave types loaded for a workflow task id, which is passed up to BaseEvent.
 */
package com.zaldator.m18mobile;

import androidx.annotation.NonNull;

import com.zaldator.m18leaveessp.model.LeaveType;

import java.util.List;

public class LeaveTypeEvent extends BaseEvent {

    /**
     * Non-null by annotation only; the constructor does not check the argument.
     */
    @NonNull
    public List<LeaveType> leaveTypes;

    public LeaveTypeEvent(long wfTaskId, @NonNull List<LeaveType> leaveTypes) {
        super(wfTaskId);
        this.leaveTypes = leaveTypes;
    }

    @NonNull
    public List<LeaveType> getLeaveTypes() {
        return leaveTypes;
    }
}
