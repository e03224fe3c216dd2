/*
 * Carries one leave entry of a roster as a JSON-ready record of leave type id, code, description,
 * day type, times, colours and remark. The non-serialized LeaveType reference and display flags
 * stay client-side; copyFromLeaveType moves the type's identity into the serialized fields.
 */
package com.zaldator.m18roster.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class RosterLeaveDetail implements Cloneable {

    public long leaveTypeId;
    public String leaveTypeCode;
    public String leaveTypeDesc;
    /**
     * Starts as "fullDay" until a caller picks another day type.
     */
    public String dayType = "fullDay";
    public String startTime;
    public String endTime;
    public String backgroundColor;
    public String textColor;
    public String remarkText;
    public boolean selected = false;

    /**
     * Excluded from fastjson output, so only the copied id, code and description reach the JSON.
     */
    @JSONField(serialize = false)
    public LeaveType leaveType;

    @JSONField(serialize = false)
    public boolean showDescription = true;

    @JSONField(serialize = false)
    public boolean showAmPm = true;

    @JSONField(serialize = false)
    public boolean showAdHoc = true;

    /**
     * Shallow copy: the new object shares the same LeaveType reference. Since the class is
     * Cloneable, super.clone does not throw here.
     */
    @Override
    public RosterLeaveDetail clone() {
        RosterLeaveDetail rosterLeaveDetail = null;
        try
        {
            rosterLeaveDetail = (RosterLeaveDetail) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return rosterLeaveDetail;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getRemarkText() {
        return remarkText;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getLeaveTypeCode() {
        return leaveTypeCode;
    }

    public String getLeaveTypeDesc() {
        return leaveTypeDesc;
    }

    public String getDayType() {
        return dayType;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getTextColor() {
        return textColor;
    }

    /**
     * Does nothing when leaveType is null, leaving earlier values; otherwise it overwrites id,
     * code and description from the type.
     */
    public void copyFromLeaveType() {
        if (leaveType == null) {
            return;
        }
        leaveTypeId = leaveType.getId();
        leaveTypeCode = leaveType.getCode();
        leaveTypeDesc = leaveType.getDesc();
        leaveType.getCategory();
    }
}
