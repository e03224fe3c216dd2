/*
 * Event that pairs a workflow task id, passed up to BaseEvent, with the approver-assignment action
 * chosen for that task.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18workflow.model.AssignApproverAction;

public class AssignApproverEvent extends BaseEvent {

    public AssignApproverAction action;

    public AssignApproverEvent(long wfTaskId, AssignApproverAction action) {
        super(wfTaskId);
        this.action = action;
    }

    public AssignApproverAction getAction() {
        return action;
    }
}
