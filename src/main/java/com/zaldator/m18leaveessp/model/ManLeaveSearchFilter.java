/*
 * Holds the criteria of a manager's leave search: employee name, department, leave types, approval
 * status and a date range. A new filter starts with STATUS_APPROVING as its status, no start date,
 * and today's date as the end date.
 */
package com.zaldator.m18leaveessp.model;

import com.zaldator.m18mobile.DateUtils2;

import java.util.List;

public class ManLeaveSearchFilter {

    /**
     * The four status codes each have a static getter below; STATUS_ALL has none and can only be
     * reached through the field.
     */
    public static final String STATUS_APPROVED = "Y";
    public static final String STATUS_APPROVING = "I";
    public static final String STATUS_NOT_SUBMITTED = "N";
    public static final String STATUS_REJECTED = "R";
    public static final String STATUS_ALL = "";

    private String empName;
    private String deptDesc;
    private List<LeaveType> leaveTypeList;

    private String apvStatus = STATUS_APPROVING;
    private String dateFrom;
    /**
     * Set once when the object is built, from the clock at that moment, in yyyy-MM-dd form. A
     * filter kept across midnight keeps the earlier date until setDateTo is called.
     */
    private String dateTo = DateUtils2.formatNow("yyyy-MM-dd");

    public String getApvStatus() {
        return apvStatus;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public String getDeptDesc() {
        return deptDesc;
    }

    public String getEmpName() {
        return empName;
    }

    public List<LeaveType> getLeaveTypeList() {
        return leaveTypeList;
    }

    public void setApvStatus(String apvStatus) {
        this.apvStatus = apvStatus;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }

    public void setDeptDesc(String deptDesc) {
        this.deptDesc = deptDesc;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public void setLeaveTypeList(List<LeaveType> leaveTypeList) {
        this.leaveTypeList = leaveTypeList;
    }

    public static String getStatusApproved() {
        return STATUS_APPROVED;
    }

    public static String getStatusApproving() {
        return STATUS_APPROVING;
    }

    public static String getStatusNotSubmitted() {
        return STATUS_NOT_SUBMITTED;
    }

    public static String getStatusRejected() {
        return STATUS_REJECTED;
    }
}
