/*
 * Holds the calendar state for a leave application: the date window, the selected, pending and
 * unselectable days, and per-day leave details. initDayMaps clears the per-day collections and
 * fills them from DayRangeDetail records through loadDayDetails. loadDayDetails can also be called
 * again to merge more records into the same collections. getDayDetail and the getters then read
 * those collections, and getFieldRight resolves a field's access right by tab title and field part
 * name. The selected, pending and unselectable setters store the list as given, with null turned
 * into an empty list.
 */
package com.zaldator.m18leaveessp.config;

import android.text.TextUtils;

import com.cyvoria.mcalendarview.CalendarDay;
import com.zaldator.m18base.base.m18.M18ModuleConfig;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18leaveessp.model.CalendarRange;
import com.zaldator.m18leaveessp.model.DayRangeDetail;
import com.zaldator.m18leaveessp.model.EmployeeLeaveInfo;
import com.zaldator.m18leaveessp.model.HKMLSetup;
import com.zaldator.m18mobile.CollectionUtils;
import com.zaldator.m18mobile.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeaveAppModuleConfig extends M18ModuleConfig {
    /**
     * Window of days the calendar covers, set directly or rebuilt by buildCalendarRange.
     */
    public CalendarRange calendarRange;
    public List<CalendarDay> selectedDays;
    public List<CalendarDay> unselectableDays;
    public List<CalendarDay> pendingDays;
    public List<CalendarDay> restDays;
    public List<CalendarDay> holidayDays;
    /**
     * This map and the next two are filled only by loadDayDetails, which adds a day only when that
     * day's list is non-empty.
     */
    public Map<CalendarDay, List<DayRangeDetail.OrderInfo>> appLeaveMap;
    public Map<CalendarDay, List<DayRangeDetail.OrderInfo>> nonAppLeaveMap;
    public Map<CalendarDay, List<DayRangeDetail.OrderInfo>> nonAppLeaveCancelMap;
    public HKMLSetup hkmlSetup;
    /**
     * Every loaded record keyed by its parsed date; a later record for the same day replaces the
     * earlier one.
     */
    public Map<CalendarDay, DayRangeDetail> dayDetailMap;
    public EmployeeLeaveInfo employeeLeaveInfo;
    public Map<String, Map<String, FieldRight>> fieldRights;   // <TabTitle, <FieldPartName, FieldRight>>
    public List<CalendarDay> employeeHolidays;
    public List<CalendarDay> rosterHolidays;
    public List<CalendarDay> publicHolidays;
    public boolean attResultEnabled;

    public List<CalendarDay> getEmployeeHolidays() {
        return employeeHolidays;
    }

    public void setEmployeeHolidays(List<CalendarDay> employeeHolidays) {
        this.employeeHolidays = employeeHolidays;
    }

    public List<CalendarDay> getRosterHolidays() {
        return rosterHolidays;
    }

    public void setRosterHolidays(List<CalendarDay> rosterHolidays) {
        this.rosterHolidays = rosterHolidays;
    }

    public List<CalendarDay> getPublicHolidays() {
        return publicHolidays;
    }

    public void setPublicHolidays(List<CalendarDay> publicHolidays) {
        this.publicHolidays = publicHolidays;
    }

    public boolean isAttResultEnabled() {
        return attResultEnabled;
    }

    public void setAttResultEnabled(boolean attResultEnabled) {
        this.attResultEnabled = attResultEnabled;
    }


    public void setEmployeeLeaveInfo(EmployeeLeaveInfo employeeLeaveInfo) {
        this.employeeLeaveInfo = employeeLeaveInfo;
    }

    /**
     * Appends to the current selection, creating the list on first use, and keeps existing
     * entries. A null argument only makes sure the list exists, and duplicates are not filtered.
     */
    public void addSelectedDays(List<CalendarDay> selectedDays) {
        if (this.selectedDays == null) {
            this.selectedDays = new ArrayList<>();
        }
        if (selectedDays != null) {
            this.selectedDays.addAll(selectedDays);
        }
    }

    public CalendarRange getCalendarRange() {
        return calendarRange;
    }

    public List<CalendarDay> getSelectedDays() {
        return selectedDays;
    }

    /**
     * Fresh collections drop the records from any earlier load. pendingDays, selectedDays and
     * unselectableDays are left untouched.
     */
    public void initDayMaps(List<DayRangeDetail> dayRangeDetails) {
        dayDetailMap = new HashMap<>();
        restDays = new ArrayList<>();
        holidayDays = new ArrayList<>();
        appLeaveMap = new HashMap<>();
        nonAppLeaveMap = new HashMap<>();
        nonAppLeaveCancelMap = new HashMap<>();
        loadDayDetails(dayRangeDetails);
    }

    public HKMLSetup getHkmlSetup() {
        return hkmlSetup;
    }

    public void setPendingDays(List<CalendarDay> pendingDays) {
        this.pendingDays = pendingDays == null ? new ArrayList<>() : pendingDays;
    }

    public void setUnselectableDays(List<CalendarDay> unselectableDays) {
        this.unselectableDays = unselectableDays == null ? new ArrayList<>() : unselectableDays;
    }

    public Map<CalendarDay, List<DayRangeDetail.OrderInfo>> getNonAppLeaveMap() {
        return nonAppLeaveMap;
    }

    public List<CalendarDay> getPendingDays() {
        return pendingDays;
    }

    public List<CalendarDay> getRestDays() {
        return restDays;
    }

    public List<CalendarDay> getUnselectableDays() {
        return unselectableDays;
    }

    public void setHkmlSetup(HKMLSetup hkmlSetup) {
        this.hkmlSetup = hkmlSetup;
    }

    /**
     * Follows the same rule as addSelectedDays: the list is created if absent, and null input adds
     * nothing.
     */
    public void addPendingDays(List<CalendarDay> days) {
        if (pendingDays == null) {
            pendingDays = new ArrayList<>();
        }
        if (days != null) {
            pendingDays.addAll(days);
        }
    }

    public void addUnselectableDays(List<CalendarDay> unselectableDays) {
        if (this.unselectableDays == null) {
            this.unselectableDays = new ArrayList<>();
        }
        if (unselectableDays != null) {
            this.unselectableDays.addAll(unselectableDays);
        }
    }

    public void setSelectedDays(List<CalendarDay> selectedDays) {
        this.selectedDays = selectedDays == null ? new ArrayList<>() : selectedDays;
    }

    public void setCalendarRange(CalendarRange calendarRange) {
        this.calendarRange = calendarRange;
    }

    public List<CalendarDay> getHolidayDays() {
        return holidayDays;
    }

    public Map<CalendarDay, List<DayRangeDetail.OrderInfo>> getNonAppLeaveCancelMap() {
        return nonAppLeaveCancelMap;
    }

    /**
     * Builds a window from the first day of the month three months before currentDay to the last
     * day of the month two months after it. The window is stored in calendarRange and also
     * returned. Setting DAY_OF_MONTH to 0 on a lenient Calendar rolls back to the last day of the
     * previous month. For a current day in month M, adding 3 months gives M+3, and day 0 then
     * gives the last day of M+2. Each bound uses its own Calendar copy, so currentDay is not
     * changed.
     */
    public CalendarRange buildCalendarRange(Calendar currentDay) {
        Calendar cal = Calendar.getInstance(currentDay.getTimeZone());
        cal.setTime(currentDay.getTime());
        cal.add(Calendar.MONTH, -3);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        CalendarDay rangeStart = CalendarDay.b(cal);
        cal = Calendar.getInstance(currentDay.getTimeZone());
        cal.setTime(currentDay.getTime());
        cal.add(Calendar.MONTH, 3);
        cal.set(Calendar.DAY_OF_MONTH, 0);
        CalendarDay rangeEnd = CalendarDay.b(cal);
        calendarRange = new CalendarRange();
        calendarRange.setRangeFrom(rangeStart);
        calendarRange.setRangeTo(rangeEnd);
        return calendarRange;
    }

    public Map<CalendarDay, List<DayRangeDetail.OrderInfo>> getAppLeaveMap() {
        return appLeaveMap;
    }

    public EmployeeLeaveInfo getEmployeeLeaveInfo() {
        return employeeLeaveInfo;
    }

    /**
     * Creates any collection that is still null, so this works without initDayMaps. Each record's
     * date string is parsed with the yyyy-MM-dd pattern. The holiday and rest flags count only
     * when they are exactly "Y". A repeated date overwrites its map entries but is added again to
     * holidayDays and restDays.
     */
    public void loadDayDetails(List<DayRangeDetail> dayRangeDetails) {
        if (dayDetailMap == null) {
            dayDetailMap = new HashMap<>();
        }
        if (restDays == null) {
            restDays = new ArrayList<>();
        }
        if (holidayDays == null) {
            holidayDays = new ArrayList<>();
        }
        if (appLeaveMap == null) {
            appLeaveMap = new HashMap<>();
        }
        if (nonAppLeaveMap == null) {
            nonAppLeaveMap = new HashMap<>();
        }
        if (nonAppLeaveCancelMap == null) {
            nonAppLeaveCancelMap = new HashMap<>();
        }
        if (dayRangeDetails != null) {
            for (DayRangeDetail dayDetail : dayRangeDetails) {
                CalendarDay calendarDay = DateUtil.parseCalendarDay(dayDetail.getDate(), "yyyy-MM-dd");
                dayDetailMap.put(calendarDay, dayDetail);
                if (!TextUtils.isEmpty(dayDetail.getHoliday())
                        && dayDetail.getHoliday().equals("Y")) {
                    holidayDays.add(calendarDay);
                }
                if (!TextUtils.isEmpty(dayDetail.getRestday())
                        && dayDetail.getRestday().equals("Y")) {
                    restDays.add(calendarDay);
                }
                if (!CollectionUtils.isEmpty(dayDetail.getAppLeave())) {
                    appLeaveMap.put(calendarDay, dayDetail.getAppLeave());
                }
                if (!CollectionUtils.isEmpty(dayDetail.getNonAppLeave())) {
                    nonAppLeaveMap.put(calendarDay, dayDetail.getNonAppLeave());
                }
                if (!CollectionUtils.isEmpty(dayDetail.getNonAppLeaveCancel())) {
                    nonAppLeaveCancelMap.put(calendarDay, dayDetail.getNonAppLeaveCancel());
                }
            }
        }
    }

    /**
     * Returns null both when nothing has been loaded and when the day has no record.
     */
    public DayRangeDetail getDayDetail(CalendarDay day) {
        if (dayDetailMap == null || !dayDetailMap.containsKey(day)) {
            return null;
        }
        return dayDetailMap.get(day);
    }

    public void setFieldRights(Map<String, Map<String, FieldRight>> fieldRights) {
        this.fieldRights = fieldRights;
    }

    /**
     * Looks up the tab title first, then the field part name. A missing rights map, a missing tab
     * or a missing part all give NORMAL. Because CENSORED is turned into HIDDEN, callers never
     * receive CENSORED.
     */
    public FieldRight getFieldRight(String tabTitle, String partName) {
        FieldRight right = null;
        if (fieldRights != null) {
            Map<String, FieldRight> fieldRightMap = fieldRights.get(tabTitle);
            if (fieldRightMap != null) {
                right = fieldRightMap.get(partName);
            }
        }
        if (right == null) {
            right = FieldRight.NORMAL;
        }
        if (right == FieldRight.CENSORED) {
            // Will Not CENSORED
            right = FieldRight.HIDDEN;
        }
        return right;
    }
}
