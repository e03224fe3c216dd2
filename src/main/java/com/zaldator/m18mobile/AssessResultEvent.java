package com.zaldator.m18mobile;

import com.zaldator.m18recruitessp.model.JobApp;

/**
 * Posted when an interview's assessment was saved; carries the job application as the server
 * now holds it.
 */
public class AssessResultEvent {

    public enum Type {
        RESULT_CHANGE
    }

    public final Type type;
    public JobApp data;

    public AssessResultEvent(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public JobApp getData() {
        return data;
    }

    public void setData(JobApp data) {
        this.data = data;
    }
}
