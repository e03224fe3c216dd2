/*
 * Holds one line of a leave cancellation: dates and times, day count, period, the leave type it
 * applies to, and a cancel flag and reason. The LeaveType object is kept only locally and left out
 * of JSON output, so updateLeaveType must run after it changes to copy its id, code and
 * descriptions into the flat fields that do get serialized.
 */
package com.zaldator.m18leaveessp.model;

import com.alibaba.fastjson.annotation.JSONField;

public class LeaveCancelFooter implements Cloneable {

    /**
     * Values for the period field; the setter stores any string without checking it against these.
     */
    public static final String PERIOD_NIL = "nil";
    public static final String PERIOD_AM = "am";
    public static final String PERIOD_PM = "pm";
    public static final String PERIOD_FULL_DAY = "fullDay";

    private String cancelReason;
    /**
     * days starts at 0.0 and leaveTypeId at 0, so a fresh line reports no days and no leave type
     * id until they are set.
     */
    private double days = 0.0;
    private String endDate;
    private String endTime;
    private String entitleTypeUom;
    private String filingDate;
    /**
     * Skipped by fastjson on output; only the flat leave-type fields that updateLeaveType fills
     * reach the JSON.
     */
    @JSONField(serialize = false)
    private LeaveType leaveType;
    private String leaveTypeCode;
    private String leaveTypeDesc;
    private long leaveTypeId = 0L;
    private String leaveTypeStDesc;
    private String period;
    private String specifyDate;
    private String startDate;
    private String startTime;

    /**
     * Serialized with the rest of the line, unlike allowCallBackCancel below, which fastjson
     * skips.
     */
    private boolean canceled = false;

    @JSONField(serialize = false)
    private boolean allowCallBackCancel = false;

    public String getCancelReason() {
        return cancelReason;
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

    public boolean isAllowCallBackCancel() {
        return allowCallBackCancel;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setAllowCallBackCancel(boolean allowCallBackCancel) {
        this.allowCallBackCancel = allowCallBackCancel;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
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
     * Does nothing when no leave type is set. Otherwise it overwrites id, code, desc and stDesc.
     * It updates the unit of measure only when the leave type has an entitle type, so an older
     * unit stays when it has none.
     */
    public void updateLeaveType() {
        if (leaveType == null) {
            return;
        }
        leaveTypeId = leaveType.getId();
        leaveTypeCode = leaveType.getCode();
        leaveTypeDesc = leaveType.getDesc();
        leaveTypeStDesc = leaveType.getStDesc();
        if (leaveType.getEntitleType() != null) {
            entitleTypeUom = leaveType.getEntitleType().getUom();
        }
    }

    /**
     * Shallow copy: primitives and string fields can be reassigned independently afterwards, but
     * leaveType still points at the same object as the original. Returns null if cloning throws.
     */
    public LeaveCancelFooter clone() {
        LeaveCancelFooter o = null;
        try {
            o = (LeaveCancelFooter) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

}
