package com.zaldator.m18mobile;

import com.zaldator.m18workflow.model.AddCommentAction;

/**
 * The commentators picked for a comment, for the detail screen whose id is the source id.
 */
public class AddCommentatorEvent extends BaseEvent {

    public AddCommentAction action;

    public AddCommentatorEvent(long sourceId, AddCommentAction action) {
        super(sourceId);
        this.action = action;
    }

    public AddCommentAction getAction() {
        return action;
    }
}
