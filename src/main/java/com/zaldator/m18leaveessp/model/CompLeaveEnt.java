/*
 * Describes one compensation leave entitlement: the setup it refers to, reason, amount, start and
 * end dates and times, and filing date. Three descriptive fields are marked serialize = false.
 * fastjson therefore leaves them out when writing this object to JSON, yet it can still fill them
 * when reading. This lets the object hold display text without that text appearing in its JSON
 * output.
 */
package com.zaldator.m18leaveessp.model;

import com.alibaba.fastjson.annotation.JSONField;

public class CompLeaveEnt {

    @JSONField(serialize = false)
    private String compLeaveSetupDesc;
    @JSONField(serialize = false)
    private String compLeaveSetupCode;
    @JSONField(serialize = false)
    private String entitleTypeUom;

    private long id;
    /**
     * Long key of the setup; it is written out, while the setup code, description and unit above
     * are not.
     */
    private long compleavesetup;
    private String reason;
    /**
     * Stored as a double, so fractional amounts such as 0.5 are kept.
     */
    private double amount;
    /**
     * Dates, times and the filing date are plain strings, with no parsing or format check here.
     */
    private String startDate;
    private String endDate ;
    private String endTime ;
    private String startTime;
    private String filingDate;

    public double getAmount() {
        return amount;
    }

    public String getCompLeaveSetupCode() {
        return compLeaveSetupCode;
    }

    public String getCompLeaveSetupDesc() {
        return compLeaveSetupDesc;
    }

    public long getCompleavesetup() {
        return compleavesetup;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEntitleTypeUom() {
        return entitleTypeUom;
    }

    public String getFilingDate() {
        return filingDate;
    }

    public long getId() {
        return id;
    }

    public String getReason() {
        return reason;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCompLeaveSetupCode(String compLeaveSetupCode) {
        this.compLeaveSetupCode = compLeaveSetupCode;
    }

    public void setCompLeaveSetupDesc(String compLeaveSetupDesc) {
        this.compLeaveSetupDesc = compLeaveSetupDesc;
    }

    public void setCompleavesetup(long compleavesetup) {
        this.compleavesetup = compleavesetup;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEntitleTypeUom(String entitleTypeUom) {
        this.entitleTypeUom = entitleTypeUom;
    }

    public void setFilingDate(String filingDate) {
        this.filingDate = filingDate;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
