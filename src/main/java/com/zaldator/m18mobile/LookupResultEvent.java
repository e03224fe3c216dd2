package com.zaldator.m18mobile;

import com.zaldator.m18base.model.searchbean.single.LookupResult;

import java.util.List;

/**
 * Posted when a multiple-select lookup is finished: the requesting fragment's hash code, the
 * field the lookup was for and the picked results.
 */
public class LookupResultEvent {
    public long requesterHashCode;
    public String fieldName;
    public List<LookupResult> results;

    public LookupResultEvent(long requesterHashCode, String fieldName, List<LookupResult> results) {
        this.requesterHashCode = requesterHashCode;
        this.fieldName = fieldName;
        this.results = results;
    }

    public long getRequesterHashCode() {
        return requesterHashCode;
    }

    public String getFieldName() {
        return fieldName;
    }

    public List<LookupResult> getResults() {
        return results;
    }
}
