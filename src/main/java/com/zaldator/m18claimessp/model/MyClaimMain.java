/*
 * Header part of a claim: an id and free-text remarks.
 */
package com.zaldator.m18claimessp.model;

import com.alibaba.fastjson.annotation.JSONField;

public class MyClaimMain {
    /**
     * serialize = false keeps the id out of fastjson output, so JSON built from this object
     * carries only remarks; the id is 0 until a setter runs.
     */
    @JSONField(serialize = false)
    private long myClaimId = 0;

    private String remarks;

    public long getMyClaimId() {
        return this.myClaimId;
    }

    public String getRemarks() {
        return this.remarks;
    }

    public void setMyClaimId(long myClaimId) {
        this.myClaimId = myClaimId;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
