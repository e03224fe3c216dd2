package com.zaldator.m18mobile;

import com.zaldator.m18workflow.model.AddApproverAction;

/**
 * The approvers picked for a workflow step, for the detail screen whose id is the source id.
 */
public class AddApproverEvent extends BaseEvent {

    public AddApproverAction action;

    public AddApproverEvent(long sourceId, AddApproverAction action) {
        super(sourceId);
        this.action = action;
    }

    public AddApproverAction getAction() {
        return action;
    }
}
