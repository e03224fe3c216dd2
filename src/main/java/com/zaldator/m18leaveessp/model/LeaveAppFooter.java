/*
 * Holds one line of a leave application for JSON exchange through fastjson. It stores the date and
 * time range, day count, half-day period, cancel status and a flattened copy of the leave type.
 * Callers attach a LeaveType object and then call updateLeaveType to copy its id, code,
 * descriptions and entitle unit into the flat fields that get serialized. The object itself,
 * footerId and the allow flags stay out of the JSON. clone gives a shallow copy, so a line can be
 * edited without touching the original's own fields.
 */
package com.zaldator.m18leaveessp.model;

import com.alibaba.fastjson.annotation.JSONField;

public class LeaveAppFooter implements Cloneable {

    /**
     * These are the codes for cancelStatus. The setter accepts any string and nothing here checks
     * it against these codes. cancelStatus starts as null, not CANCEL_STATUS_NIL, until it is set.
     */
    public static final String CANCEL_STATUS_NIL = "nil";
    public static final String CANCEL_STATUS_NOT_SUBMITTED = "N";
    public static final String CANCEL_STATUS_APPROVED = "Y";
    public static final String CANCEL_STATUS_APPROVING = "I";
    public static final String CANCEL_STATUS_REJECTED = "R";

    /**
     * These are the codes for period. A new footer starts as PERIOD_FULL_DAY because of the field
     * initializer, and setPeriod accepts any string.
     */
    public static final String PERIOD_NIL = "nil";
    public static final String PERIOD_FULL_DAY = "fullDay";
    public static final String PERIOD_AM = "am";
    public static final String PERIOD_PM = "pm";

    private String cancelStatus;
    private double days;
    private String endDate;
    private String endTime;
    private String entitleTypeUom;
    private String filingDate;

    /**
     * With serialize = false, fastjson leaves footerId out of the JSON it writes. The value still
     * lives on the object and can still be filled when JSON is parsed.
     */
    @JSONField(serialize = false)
    private long footerId;

    /**
     * The LeaveType object is kept out of the JSON. Its values reach the output only through the
     * flat leaveType fields and entitleTypeUom, after updateLeaveType has run.
     */
    @JSONField(serialize = false)
    private LeaveType leaveType;
    private String leaveTypeCode;
    private String leaveTypeDesc;
    private long leaveTypeId;
    private String leaveTypeStDesc;

    private String period = PERIOD_FULL_DAY;
    private String specifyDate;
    private String startDate;
    private String startTime;
    private boolean isGrant = false;

    /**
     * The three allow flags default to true. Like footerId, they are omitted from serialized JSON,
     * so they only affect the in-memory object.
     */
    @JSONField(serialize = false)
    private boolean allowDeleteESSP = true;

    @JSONField(serialize = false)
    private boolean allowCancelESSP = true;

    @JSONField(serialize = false)
    private boolean allowCallBackLeave = true;

    public String getCancelStatus() {
        return cancelStatus;
    }

    public double getDays() {
        return days;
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

    public long getFooterId() {
        return footerId;
    }

    public LeaveType getLeaveType() {
        return leaveType;
    }

    public String getLeaveTypeCode() {
        return leaveTypeCode;
    }

    public String getLeaveTypeDesc() {
        return leaveTypeDesc;
    }

    public long getLeaveTypeId() {
        return leaveTypeId;
    }

    public String getLeaveTypeStDesc() {
        return leaveTypeStDesc;
    }

    public String getPeriod() {
        return period;
    }

    public String getSpecifyDate() {
        return specifyDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public boolean isAllowCallBackLeave() {
        return allowCallBackLeave;
    }

    public boolean isAllowCancelESSP() {
        return allowCancelESSP;
    }

    public boolean isAllowDeleteESSP() {
        return allowDeleteESSP;
    }

    public boolean isGrant() {
        return isGrant;
    }

    public void setAllowCallBackLeave(boolean allowCallBackLeave) {
        this.allowCallBackLeave = allowCallBackLeave;
    }

    public void setAllowCancelESSP(boolean allowCancelESSP) {
        this.allowCancelESSP = allowCancelESSP;
    }

    public void setAllowDeleteESSP(boolean allowDeleteESSP) {
        this.allowDeleteESSP = allowDeleteESSP;
    }

    public void setCancelStatus(String cancelStatus) {
        this.cancelStatus = cancelStatus;
    }

    public void setDays(double days) {
        this.days = days;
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

    public void setFooterId(long footerId) {
        this.footerId = footerId;
    }

    public void setGrant(boolean grant) {
        isGrant = grant;
    }

    public void setLeaveType(LeaveType leaveType) {
        this.leaveType = leaveType;
    }

    public void setLeaveTypeCode(String leaveTypeCode) {
        this.leaveTypeCode = leaveTypeCode;
    }

    public void setLeaveTypeDesc(String leaveTypeDesc) {
        this.leaveTypeDesc = leaveTypeDesc;
    }

    public void setLeaveTypeId(long leaveTypeId) {
        this.leaveTypeId = leaveTypeId;
    }

    public void setLeaveTypeStDesc(String leaveTypeStDesc) {
        this.leaveTypeStDesc = leaveTypeStDesc;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setSpecifyDate(String specifyDate) {
        this.specifyDate = specifyDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Copies id, code, desc and stDesc from leaveType, plus the uom of its entitle type, into the
     * flat fields. It does nothing while leaveType is null, so calling it before setLeaveType
     * leaves earlier values in place. setLeaveType does not call it, so both calls are needed for
     * the JSON to follow a new type.
     */
    public void updateLeaveType() {
        if (leaveType == null) return;
        this.leaveTypeId = leaveType.getId();
        this.leaveTypeCode = leaveType.getCode();
        this.leaveTypeDesc = leaveType.getDesc();
        this.leaveTypeStDesc = leaveType.getStDesc();
        this.entitleTypeUom = leaveType.getEntitleType().getUom();
    }

    /**
     * Object.clone copies every field by value, so the strings and numbers become independent. The
     * clone and the original still share the same LeaveType instance. The class implements
     * Cloneable, so the catch is not expected to run; if it did, the method would return null.
     */
    @Override
    public LeaveAppFooter clone() {
        LeaveAppFooter clone = null;
        try {
            clone = (LeaveAppFooter) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return clone;
    }
}
