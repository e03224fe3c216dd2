/*
 * Holds what one roster day shows: the kind of day as an int code, shift name and codes, time
 * range, break, color, remarks, and start and end times, each with a getter and a setter.
 */
package com.zaldator.m18mobile;

public class RosterDayData {

    /**
     * Each constant carries a number that differs from its declaration order; SHIFT is 1 though
     * declared third, so compare type with getNumber, not ordinal.
     */
    public static enum DayType {
        REST_DAY(2),
        HOLIDAY(3),
        SHIFT(1),
        LEAVE(4),
        EMPTY(5);

        private int number;

        private DayType(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }

        /**
         * Changing a constant's number changes it for all code that uses that constant, since each
         * enum constant exists only once.
         */
        public void setNumber(int number) {
            this.number = number;
        }
    }


    /**
     * Starts at 5, the number that EMPTY carries.
     */
    public int type = 5;//用于记录所显示的类型

    public String timeRange = "";

    public String color = "";

    /**
     * name, code and shortName start as null, unlike timeRange, color, breakTime, extra, remark
     * and shiftKind, which start as empty strings.
     */
    public String name;
    public String code;
    public long id;
    public String shortName;
    public String breakTime = "";
    public String extra = "";
    public String remark = "";
    public long startTime;
    public String shiftKind = "";
    public long endTime;


    public int getType() {
        return type;
    }

    public String getTimeRange() {
        return timeRange;
    }

    public String getColor() {
        return color;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public long getId() {
        return id;
    }

    public String getShortName() {
        return shortName;
    }

    public String getBreakTime() {
        return breakTime;
    }

    public String getExtra() {
        return extra;
    }

    public String getRemark() {
        return remark;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getShiftKind() {
        return shiftKind;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTimeRange(String timeRange) {
        this.timeRange = timeRange;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setBreakTime(String breakTime) {
        this.breakTime = breakTime;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setShiftKind(String shiftKind) {
        this.shiftKind = shiftKind;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
