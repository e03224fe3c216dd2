package com.zaldator.m18mobile;

import com.zaldator.m18recruitessp.model.AssessStatus;

/**
 * The assess status picked in the lookup opened from the assessment screen.
 */
public class StatusSelectEvent {

    public final AssessStatus status;

    public StatusSelectEvent(AssessStatus status) {
        this.status = status;
    }

    public AssessStatus getStatus() {
        return status;
    }
}
