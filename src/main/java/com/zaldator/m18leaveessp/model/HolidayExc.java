/*
 * Holds one holiday exception entry as five strings with getters and setters and no logic; every
 * field starts null and each setter stores its argument unchanged.
 */
package com.zaldator.m18leaveessp.model;

public class HolidayExc {
    /**
     * holiday date string.
     *
     */
    private String holiday;

    /**
     * working day is Sat.
     *
     */
    private String saturday;

    /**
     * working day is Sun.
     *
     */
    private String sunday;

    /**
     * rest day string.
     *
     */
    private String exRest;

    /**
     * holiday type.
     *
     */
    private String holidayType;

    public String getExRest() {
        return exRest;
    }

    public String getHoliday() {
        return holiday;
    }

    public String getHolidayType() {
        return holidayType;
    }

    /**
     * Saturday and sunday are strings rather than booleans, so whether either is a working day is
     * read from their text by the caller.
     */
    public String getSaturday() {
        return saturday;
    }

    public String getSunday() {
        return sunday;
    }

    public void setExRest(String exRest) {
        this.exRest = exRest;
    }

    public void setHoliday(String holiday) {
        this.holiday = holiday;
    }

    public void setHolidayType(String holidayType) {
        this.holidayType = holidayType;
    }

    public void setSaturday(String saturday) {
        this.saturday = saturday;
    }

    public void setSunday(String sunday) {
        this.sunday = sunday;
    }
}
