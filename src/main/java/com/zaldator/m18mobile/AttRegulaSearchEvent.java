package com.zaldator.m18mobile;

import com.zaldator.m18leaveessp.model.AttRegula;

import java.util.List;

/**
 * The attendance regulations picked for the screen whose hash code is requestId.
 */
public class AttRegulaSearchEvent {
    public final int requestId;
    public final List<AttRegula> regulas;

    public AttRegulaSearchEvent(int requestId, List<AttRegula> regulas) {
        this.requestId = requestId;
        this.regulas = regulas;
    }

    public int getRequestId() {
        return requestId;
    }

    public List<AttRegula> getRegulas() {
        return regulas;
    }
}
