/*
 * Describes one date in a leave day range: holiday and rest-day markers kept as strings, plus
 * three lists of OrderInfo named appLeave, nonAppLeave and nonAppLeaveCancel. Each order is
 * identified by its code and id. It is a plain bean filled through setters or JSON mapping.
 */
package com.zaldator.m18leaveessp.model;

import java.util.List;

public class DayRangeDetail {
    private String date;
    /**
     * Both holiday and restday are kept as raw strings, with no parsing here.
     */
    private String holiday;
    private String restday;
    /**
     * Each list stays null until set, and the getters return the stored reference, so callers
     * should check for null before iterating.
     */
    private List<OrderInfo> nonAppLeave;
    private List<OrderInfo> appLeave;
    private List<OrderInfo> nonAppLeaveCancel;

    public List<OrderInfo> getAppLeave() {
        return appLeave;
    }

    public String getDate() {
        return date;
    }

    public String getHoliday() {
        return holiday;
    }

    public List<OrderInfo> getNonAppLeave() {
        return nonAppLeave;
    }

    public List<OrderInfo> getNonAppLeaveCancel() {
        return nonAppLeaveCancel;
    }

    public String getRestday() {
        return restday;
    }

    public void setAppLeave(List<OrderInfo> appLeave) {
        this.appLeave = appLeave;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHoliday(String holiday) {
        this.holiday = holiday;
    }

    public void setNonAppLeave(List<OrderInfo> nonAppLeave) {
        this.nonAppLeave = nonAppLeave;
    }

    public void setNonAppLeaveCancel(List<OrderInfo> nonAppLeaveCancel) {
        this.nonAppLeaveCancel = nonAppLeaveCancel;
    }

    public void setRestday(String restday) {
        this.restday = restday;
    }

    /**
     * Static, so entries need no enclosing DayRangeDetail and each list element can be built on
     * its own.
     */
    public static class OrderInfo {
        private String code;
        private long id;

        public String getCode() {
            return code;
        }

        public long getId() {
            return id;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setId(long id) {
            this.id = id;
        }
    }
}
