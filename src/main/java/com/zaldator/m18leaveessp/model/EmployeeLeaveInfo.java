/*
 * Holds one record of leave-calendar data as plain strings and day counts, filled and read through
 * fastjson by property name or by the lowercase keys given in @JSONField. It carries no logic: the
 * default constructor leaves every string null and every number 0, and each setter stores its
 * argument unchanged, so any parsing of the date strings happens in the code that reads them.
 */
package com.zaldator.m18leaveessp.model;

import com.alibaba.fastjson.annotation.JSONField;

public class EmployeeLeaveInfo {
    /**
     * holiday date string.
     */

    private String holiday;

    /**
     * full day date string from.
     */
    @JSONField(name = "fulldayfrom")
    private String fullDayFrom;

    /**
     * full day date string to.
     */
    @JSONField(name = "fulldayto")
    private String fullDayTo;

    /**
     * full day period in day.
     */
    @JSONField(name = "fulldayday")
    private double fullDayDay;

    @JSONField(name = "amfrom")
    private String amFrom;
    @JSONField(name = "amto")
    private String amTo;
    @JSONField(name = "amday")
    private double amDay;
    @JSONField(name = "pmfrom")
    private String pmFrom;
    @JSONField(name = "pmto")
    private String pmTo;
    @JSONField(name = "pmday")
    private double pmDay;

    /**
     * rest day date string.
     */
    private String restday;

    /**
     * holiday type.
     */
    private String holidayType;

    private double HDRatio;

    /**
     * Saturday is working day or not.
     */
    private String saturday;

    /**
     * Sunday is working day or not.
     */
    private String sunday;

    /**
     * fastjson builds the object through this empty constructor and then fills it with the
     * setters.
     */
    public EmployeeLeaveInfo() {
    }

    public String getHoliday() {
        return holiday;
    }

    public String getFullDayFrom() {
        return fullDayFrom;
    }

    public String getFullDayTo() {
        return fullDayTo;
    }

    public double getFullDayDay() {
        return fullDayDay;
    }

    public String getAmFrom() {
        return amFrom;
    }

    public String getAmTo() {
        return amTo;
    }

    public double getAmDay() {
        return amDay;
    }

    public String getPmFrom() {
        return pmFrom;
    }

    public String getPmTo() {
        return pmTo;
    }

    public double getPmDay() {
        return pmDay;
    }

    public String getRestday() {
        return restday;
    }

    public String getHolidayType() {
        return holidayType;
    }

    public double getHDRatio() {
        return HDRatio;
    }

    /**
     * Saturday and sunday are held as strings, not booleans, so callers must compare their text
     * rather than test a flag.
     */
    public String getSaturday() {
        return saturday;
    }

    public String getSunday() {
        return sunday;
    }

    public void setHoliday(String holiday) {
        this.holiday = holiday;
    }

    public void setFullDayFrom(String fullDayFrom) {
        this.fullDayFrom = fullDayFrom;
    }

    public void setFullDayTo(String fullDayTo) {
        this.fullDayTo = fullDayTo;
    }

    public void setFullDayDay(double fullDayDay) {
        this.fullDayDay = fullDayDay;
    }

    public void setAmFrom(String amFrom) {
        this.amFrom = amFrom;
    }

    public void setAmTo(String amTo) {
        this.amTo = amTo;
    }

    public void setAmDay(double amDay) {
        this.amDay = amDay;
    }

    public void setPmFrom(String pmFrom) {
        this.pmFrom = pmFrom;
    }

    public void setPmTo(String pmTo) {
        this.pmTo = pmTo;
    }

    public void setPmDay(double pmDay) {
        this.pmDay = pmDay;
    }

    public void setRestday(String restday) {
        this.restday = restday;
    }

    public void setHolidayType(String holidayType) {
        this.holidayType = holidayType;
    }

    public void setHDRatio(double HDRatio) {
        this.HDRatio = HDRatio;
    }

    public void setSaturday(String saturday) {
        this.saturday = saturday;
    }

    public void setSunday(String sunday) {
        this.sunday = sunday;
    }
}
