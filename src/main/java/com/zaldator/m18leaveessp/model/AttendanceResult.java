/*
 * Carries one employee's attendance outcome for a duty date: a log-point summary, shift details,
 * the applied attendance regulation and an adjustment description. It is a plain bean with no
 * parcel support, filled through setters or JSON mapping and read through getters.
 */
package com.zaldator.m18leaveessp.model;

import com.alibaba.fastjson.JSONObject;

public class AttendanceResult {
    private int empId;
    /**
     * empCode and empName start as empty strings, so their getters return "" rather than null
     * until set; the other strings start as null and the ints as 0.
     */
    private String empCode = "";
    private String empName = "";
    private String dutyDate;
    private String firstLogPt;
    private String lastLogPt;
    /**
     * The count is stored apart from firstLogPt and lastLogPt, and nothing here keeps them
     * consistent.
     */
    private int numLogPt;
    private String shiftColor;
    /**
     * Holds a fastjson JSONObject rather than text, exposed as the logPointJsonString property
     * through its getter and setter.
     */
    private JSONObject LogPointJsonString;

    private String adjResultDesc;
    private String shiftCode;
    private String shiftDesc;
    private String attRegulaCode;
    private String attRegulaDesc;

    public String getAdjResultDesc() {
        return adjResultDesc;
    }

    public String getAttRegulaCode() {
        return attRegulaCode;
    }

    public String getAttRegulaDesc() {
        return attRegulaDesc;
    }

    public String getDutyDate() {
        return dutyDate;
    }

    public String getEmpCode() {
        return empCode;
    }

    public int getEmpId() {
        return empId;
    }

    public String getEmpName() {
        return empName;
    }

    public String getFirstLogPt() {
        return firstLogPt;
    }

    public String getLastLogPt() {
        return lastLogPt;
    }

    public JSONObject getLogPointJsonString() {
        return LogPointJsonString;
    }

    public int getNumLogPt() {
        return numLogPt;
    }

    public String getShiftCode() {
        return shiftCode;
    }

    public String getShiftColor() {
        return shiftColor;
    }

    public String getShiftDesc() {
        return shiftDesc;
    }

    public void setAdjResultDesc(String adjResultDesc) {
        this.adjResultDesc = adjResultDesc;
    }

    public void setAttRegulaCode(String attRegulaCode) {
        this.attRegulaCode = attRegulaCode;
    }

    public void setAttRegulaDesc(String attRegulaDesc) {
        this.attRegulaDesc = attRegulaDesc;
    }

    public void setDutyDate(String dutyDate) {
        this.dutyDate = dutyDate;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public void setEmpId(int empId) {
        this.empId = empId;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public void setFirstLogPt(String firstLogPt) {
        this.firstLogPt = firstLogPt;
    }

    public void setLastLogPt(String lastLogPt) {
        this.lastLogPt = lastLogPt;
    }

    /**
     * The field name starts with a capital letter, so it differs from the parameter and needs no
     * this qualifier.
     */
    public void setLogPointJsonString(JSONObject logPointJsonString) {
        LogPointJsonString = logPointJsonString;
    }

    public void setNumLogPt(int numLogPt) {
        this.numLogPt = numLogPt;
    }

    public void setShiftCode(String shiftCode) {
        this.shiftCode = shiftCode;
    }

    public void setShiftColor(String shiftColor) {
        this.shiftColor = shiftColor;
    }

    public void setShiftDesc(String shiftDesc) {
        this.shiftDesc = shiftDesc;
    }
}
