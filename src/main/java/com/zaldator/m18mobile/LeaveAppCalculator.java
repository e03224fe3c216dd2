/*
 * Builds and recalculates a leave application: one footer per day that is not excluded between the
 * main record's start and end dates, each with a period, start and end times and a day or hour
 * count, then rolls the footers up into the main record's date range and total. Exclusion flags on
 * the main record decide each day: "exc" drops the day and "hdl" turns it into a morning half. The
 * main record must carry its leave type and exclusion flags before footers are made, because
 * createFooter and isExcludedDay read them. updateOrderSummary must run after any footer change to
 * keep dateFrom, dateTo and days in step. For HKML entitlements the end date is derived from the
 * start date and the setup's week counts.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18leaveessp.config.LeaveAppModuleConfig;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.cyvoria.mcalendarview.CalendarDay;
import com.zaldator.m18leaveessp.model.EmployeeLeaveInfo;
import com.zaldator.m18leaveessp.model.HKMLSetup;
import com.zaldator.m18leaveessp.model.HolidayExc;
import com.zaldator.m18leaveessp.model.LeaveApp;
import com.zaldator.m18leaveessp.model.LeaveAppFooter;
import com.zaldator.m18leaveessp.model.LeaveAppMain;
import com.zaldator.m18leaveessp.model.LeaveType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class LeaveAppCalculator {

    /**
     * Always starts from an empty footer list; if either main date fails to parse as yyyy-MM-dd,
     * the application is left with no footers and the summary is not recomputed.
     */
    public static void buildFooters(@NonNull LeaveAppModuleConfig store, @NonNull LeaveApp app) {
        LeaveAppMain orm = app.getOrderMain();

        app.setOrderFooter(new ArrayList<>());

        if (orm != null) {
            String from = orm.getDateFrom();
            String to = orm.getDateTo();

            if (DateUtil.isValidDate(from, "yyyy-MM-dd") && DateUtil
                    .isValidDate(to, "yyyy-MM-dd")) {

                Calendar dateFrom = DateUtil.parseCalendarDay(from, "yyyy-MM-dd").e();
                Calendar dateTo = DateUtil.parseCalendarDay(to, "yyyy-MM-dd").e();
                fillFooters(store, app, dateFrom, dateTo);
            }
        }
    }

    /**
     * Appends to any existing footers without clearing them, one for each day from `from` to `to`
     * inclusive, then resummarizes. `from` is advanced in place, so the caller's Calendar ends one
     * day past `to`. Example: a Friday-to-Sunday range with both weekend flags set to "exc" yields
     * a single Friday footer.
     */
    public static void fillFooters(@NonNull LeaveAppModuleConfig store, @NonNull LeaveApp app,
            Calendar from, Calendar to) {
        LeaveAppMain orm = app.getOrderMain();

        if (orm != null) {

            List<LeaveAppFooter> oft = app.getOrderFooter();
            if (oft == null) {
                oft = new ArrayList<>();
                app.setOrderFooter(oft);
            }

            // If `to` is already before `from`, no footer is added, but the summary is still
            // recomputed.
            while (!to.before(from)) {
                LeaveAppFooter oftTodo = createFooter(store, orm, from);
                if (oftTodo != null) {
                    oft.add(oftTodo);
                }

                from.add(Calendar.DATE, 1);
            }

            updateOrderSummary(app);
        }
    }

    /**
     * Adds one day without checking whether a footer for that date already exists; an excluded day
     * adds nothing, but the totals are still recomputed.
     */
    public static void addDayFooter(@NonNull LeaveAppModuleConfig store, @NonNull LeaveApp app, @NonNull Calendar date) {
        LeaveAppMain orm = app.getOrderMain();

        if (orm != null) {
            if (app.getOrderFooter() == null) {
                app.setOrderFooter(new ArrayList<>());
            }

            LeaveAppFooter oft = createFooter(store, orm, date);
            if (oft != null) {
                app.getOrderFooter().add(oft);
            }

            updateOrderSummary(app);
        }
    }

    /**
     * Copies the exclusion flags (built from the employee info and leave type), the leave type
     * identity and its entitlement type into the main record, creating that record if absent. When
     * the type has no entitlement type, the entitlement fields from before are kept.
     */
    public static void applyLeaveType(@NonNull LeaveAppModuleConfig store, @NonNull LeaveApp app, LeaveType lt) {
        HolidayExc exc = LeaveUtils.buildHolidayExc(store.getEmployeeLeaveInfo(), lt);

        if (app.getOrderMain() == null) {
            app.setOrderMain(new LeaveAppMain());
        }

        LeaveAppMain orm = app.getOrderMain();
        orm.setExSat(exc.getSaturday());
        orm.setExSun(exc.getSunday());
        orm.setExHold(exc.getHoliday());
        orm.setExHoldType(exc.getHolidayType());
        orm.setExRest(exc.getExRest());
        orm.setLeaveTypeId(lt.getId());
        orm.setLeaveTypeCode(lt.getCode());
        orm.setLeaveTypeDesc(lt.getDesc());
        orm.setLeaveTypeStDesc(lt.getStDesc());
        orm.setLeaveType(lt);
        LeaveType.EntitleType et = lt.getEntitleType();
        if (et != null) {
            orm.setEntitleTypeId(et.getId());
            orm.setEntitleTypeCode(et.getCode());
            orm.setEntitleTypeDesc(et.getDesc());
            orm.setEntitleTypeUom(et.getUom());
        }

        HKMLSetup s = store.getHkmlSetup();
        if (isHkmlEntitlement(orm)) {
            // HKML always drops the end date so it is derived from dateFrom. With no HKML setup it
            // stays empty, and the else branch below resummarizes from the existing footers
            // instead.
            orm.setDateTo("");//auto calc
            if (s != null) {
                if (TextUtils.isEmpty(orm.getDateTo())) {
                    computeDateTo(s, orm);
                }

                // The expected confinement date is set from dateFrom plus the setup's weeksBefore;
                // it is not touched when dateFrom is empty.
                computeExpConfineDate(s, orm);
            }
        }

        // Rebuilds the footers under the new settings, then resets `dateFrom`, `dateTo` and days
        // from those footers. An HKML period with a computed `dateTo` is filled over its full range.
        if (isHkmlEntitlement(orm) && !TextUtils.isEmpty(orm.getDateTo())) {
            buildFooters(store, app);
        } else {
            // Existing footers are checked against the new flags and rebuilt.
            // removeExcludedFooters needs a non-null footer list here.
            updateOrderSummary(removeExcludedFooters(store, app));
        }
    }

    /**
     * Normalizes the period (empty becomes "fullDay", any unknown value becomes "nil"), takes
     * times and day values from the employee schedule or the defaults, then sets the end date to
     * the start date, or to the next day when the start time is not earlier than the end time.
     */
    public static void applyPeriod(EmployeeLeaveInfo emp, String period, @NonNull LeaveAppFooter oft) {
        if (TextUtils.isEmpty(period)) {
            period = "fullDay";
        }

        switch (period) {
            case "am":
            case "pm":
            case "fullDay":
            case "nil":
                oft.setPeriod(period);
                break;
            default:
                oft.setPeriod("nil");
                break;
        }

        String fdf = "00:00";
        String fdt = "23:59";
        double fdd = 1.0;

        String amf = "00:00";
        String amt = "23:59";
        double amd = 0.5;

        String pmf = "00:00";
        String pmt = "23:59";
        double pmd = 0.5;

        if (emp != null) {
            fdf = TextUtils.isEmpty(emp.getFullDayFrom()) ? fdf : emp.getFullDayFrom();
            fdt = TextUtils.isEmpty(emp.getFullDayTo()) ? fdt : emp.getFullDayTo();
            amf = TextUtils.isEmpty(emp.getAmFrom()) ? amf : emp.getAmFrom();
            amt = TextUtils.isEmpty(emp.getAmTo()) ? amt : emp.getAmTo();
            pmf = TextUtils.isEmpty(emp.getPmFrom()) ? pmf : emp.getPmFrom();
            pmt = TextUtils.isEmpty(emp.getPmTo()) ? pmt : emp.getPmTo();
            // Day values are copied from the employee as they are, even when zero, whereas each
            // time falls back to its default only when it is empty.
            fdd = emp.getFullDayDay();
            amd = emp.getAmDay();
            pmd = emp.getPmDay();
        }

        // With no employee, times and days stay untouched unless the footer lacks a start or end
        // time, in which case the defaults above apply.
        if (emp != null || TextUtils.isEmpty(oft.getStartTime()) || TextUtils.isEmpty(oft.getEndTime())) {
            // "nil" shares the full-day branch, so it gets the full-day times and day value.
            switch (oft.getPeriod()) {
                case "am":
                    oft.setStartTime(amf);
                    oft.setEndTime(amt);
                    oft.setDays(amd);
                    break;
                case "pm":
                    oft.setStartTime(pmf);
                    oft.setEndTime(pmt);
                    oft.setDays(pmd);
                    break;
                default:
                    oft.setStartTime(fdf);
                    oft.setEndTime(fdt);
                    oft.setDays(fdd);
                    break;
            }
        }

        // A footer with no start date is computed from a fixed fallback date, so the end date is
        // always filled in.
        String startDate = TextUtils.isEmpty(oft.getStartDate()) ? "1900-01-01" : oft.getStartDate();
        Calendar temp = DateUtil.parseCalendarDay(startDate, "yyyy-MM-dd").e();
        // Plain string comparison orders zero-padded HH:mm correctly. Example: 22:00 to 06:00
        // compares greater, so the end date moves one day on; equal times also move it.
        if (oft.getStartTime().compareTo(oft.getEndTime()) >= 0) {//next day
            temp.add(Calendar.DATE, 1);
        }
        oft.setEndDate(DateUtil.formatCalendar(temp, "yyyy-MM-dd"));
    }


    /**
     * Returns null for excluded days. Otherwise it copies the leave type details, uses the day as
     * both filing and start date, and picks "am" when the day is a Saturday, Sunday, holiday or
     * rest day whose flag is "hdl", and "fullDay" in every other case.
     */
    public static LeaveAppFooter createFooter(@NonNull LeaveAppModuleConfig store, @NonNull LeaveAppMain orm, @NonNull Calendar day) {
        if (isExcludedDay(store, orm, day)) {
            return null;
        }

        LeaveAppFooter oftTodo = new LeaveAppFooter();
        oftTodo.setLeaveTypeId(orm.getLeaveTypeId());
        oftTodo.setLeaveTypeCode(orm.getLeaveTypeCode());
        oftTodo.setLeaveTypeDesc(orm.getLeaveTypeDesc());
        oftTodo.setLeaveTypeStDesc(orm.getLeaveTypeStDesc());
        oftTodo.setLeaveType(orm.getLeaveType());
        oftTodo.setEntitleTypeUom(orm.getEntitleTypeUom());
        oftTodo.setFilingDate(DateUtil.formatCalendar(day, "yyyy-MM-dd"));
        oftTodo.setStartDate(oftTodo.getFilingDate());

        // Hour-based leave picks a period only to fix the time window; the day value is then
        // replaced with hours from calculateDays. This branch reads orm.getLeaveType() without a
        // null check, so the leave type must be set.
        if (TextUtil.isHourUnit(orm.getEntitleTypeUom())) {
            if (day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY && !TextUtils.isEmpty(orm.getExSat()) && orm.getExSat().equals("hdl")) {
                applyPeriod(store.getEmployeeLeaveInfo(), "am", oftTodo);
            } else if (day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY && !TextUtils.isEmpty(orm.getExSun()) && orm.getExSun().equals("hdl")) {
                applyPeriod(store.getEmployeeLeaveInfo(), "am", oftTodo);
            } else if (!TextUtils.isEmpty(orm.getExHold()) && orm.getExHold().equals("hdl") && isInHolidayList(store, orm, CalendarDay.c(day))) {
                applyPeriod(store.getEmployeeLeaveInfo(), "am", oftTodo);
            } else if (LeaveUtils.isEsspVersionAtLeast6014() && !TextUtils.isEmpty(orm.getExRest()) && orm.getExRest().equals("hdl") && isRestDay(store, CalendarDay.c(day))) {
                applyPeriod(store.getEmployeeLeaveInfo(), "am", oftTodo);
            } else {
                applyPeriod(store.getEmployeeLeaveInfo(), "fullDay", oftTodo);
            }

            // The period is cleared after the times are set, so an hour-based footer keeps its
            // morning or full-day window but shows no period.
            oftTodo.setPeriod("nil");
            oftTodo.setDays(
                    calculateDays(store.getEmployeeLeaveInfo(), oftTodo, orm.getLeaveType().getAdhocRoundingcomb(), orm.getLeaveType().getAdhocRoundingnum())
            );

        } else {
            // Day-based leave allows the morning half only when a leave type is present and its
            // getDisableAMPM() is 0; otherwise every non-excluded day is a full day.
            if (day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY && orm.getLeaveType() != null && orm.getLeaveType().getDisableAMPM() == 0 && !TextUtils.isEmpty(orm.getExSat()) && orm.getExSat().equals("hdl")) {
                applyPeriod(store.getEmployeeLeaveInfo(), "am", oftTodo);
            } else if (day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY && orm.getLeaveType() != null && orm.getLeaveType().getDisableAMPM() == 0 && !TextUtils.isEmpty(orm.getExSun()) && orm.getExSun().equals("hdl")) {
                applyPeriod(store.getEmployeeLeaveInfo(), "am", oftTodo);
            } else if (!TextUtils.isEmpty(orm.getExHold()) && orm.getLeaveType() != null && orm.getLeaveType().getDisableAMPM() == 0 && orm.getExHold().equals("hdl") && isInHolidayList(store, orm, CalendarDay.c(day))) {
                applyPeriod(store.getEmployeeLeaveInfo(), "am", oftTodo);
            } else if (LeaveUtils.isEsspVersionAtLeast6014() && orm.getLeaveType() != null && orm.getLeaveType().getDisableAMPM() == 0 && !TextUtils.isEmpty(orm.getExRest()) && orm.getExRest().equals("hdl") && isRestDay(store, CalendarDay.c(day))) {
                applyPeriod(store.getEmployeeLeaveInfo(), "am", oftTodo);
            } else {
                applyPeriod(store.getEmployeeLeaveInfo(), "fullDay", oftTodo);
            }
        }

        return oftTodo;
    }

    /**
     * Resets all four flags to "exc" and the holiday source to "empHldInfo", then overrides each
     * one with the employee's value when that value is non-empty. A null employee leaves every
     * default in place.
     */
    public static void applyEmployeeExclusions(EmployeeLeaveInfo emp, LeaveAppMain orm) {
        //default
        orm.setExSat("exc");
        orm.setExSun("exc");
        orm.setExHold("exc");
        orm.setExHoldType("empHldInfo");
        orm.setExRest("exc");

        if (emp != null) {
            if (!TextUtils.isEmpty(emp.getSaturday())) {
                orm.setExSat(emp.getSaturday());
            }
            if (!TextUtils.isEmpty(emp.getSunday())) {
                orm.setExSun(emp.getSunday());
            }
            if (!TextUtils.isEmpty(emp.getHoliday())) {
                orm.setExHold(emp.getHoliday());
            }
            if (!TextUtils.isEmpty(emp.getHolidayType())) {
                orm.setExHoldType(emp.getHolidayType());
            }
            if (!TextUtils.isEmpty(emp.getRestday())) {
                orm.setExRest(emp.getRestday());
            }
        }
    }

    /**
     * Excluded rows are removed from the current list through its iterator, so the list passed in
     * is changed too. Each kept day is rebuilt through createFooter, so any edited period or times
     * go back to defaults. The summary is not updated here; the caller must do that.
     */
    public static LeaveApp removeExcludedFooters(LeaveAppModuleConfig store, LeaveApp app) {
        LeaveAppMain orderMain = app.getOrderMain();
        List<LeaveAppFooter> orderFooters = app.getOrderFooter();
        List<LeaveAppFooter> temp = new ArrayList<>();

        Iterator<LeaveAppFooter> iterator = orderFooters.iterator();
        while (iterator.hasNext()) {
            LeaveAppFooter row = iterator.next();
            Calendar day = DateUtil.parseCalendarDay(row.getFilingDate(), "yyyy-MM-dd").e();
            if (isExcludedDay(store, orderMain, day)) {
                iterator.remove();
                continue;
            }

            // createFooter cannot return null at this point, because the same exclusion test has
            // just passed.
            temp.add(createFooter(store, orderMain, day));
        }

        app.setOrderFooter(temp);

        return app;
    }

    /**
     * Sums the days and finds the earliest and latest filing dates by string comparison, which
     * orders yyyy-MM-dd correctly. A null or empty list gives empty dates and zero days. Every
     * footer's specifyDate is then set to the earliest date.
     */
    public static void updateOrderSummary(LeaveApp app) {
        List<LeaveAppFooter> otd = app.getOrderFooter();
        String dateFrom = "";
        String dateTo = "";
        double sumDays = 0;

        if (otd != null) {
            for (LeaveAppFooter oftTodo : otd) {
                sumDays += oftTodo.getDays();
                if (TextUtils.isEmpty(dateFrom) || dateFrom.compareTo(oftTodo.getFilingDate()) > 0) {
                    dateFrom = oftTodo.getFilingDate();
                }
                if (TextUtils.isEmpty(dateTo) || dateTo.compareTo(oftTodo.getFilingDate()) < 0) {
                    dateTo = oftTodo.getFilingDate();
                }
            }
        }

        if (app.getOrderMain() == null) {
            app.setOrderMain(new LeaveAppMain());
        }

        app.getOrderMain().setDateFrom(dateFrom);
        app.getOrderMain().setDateTo(dateTo);
        app.getOrderMain().setDays(sumDays);

        if (otd != null) {
            for (LeaveAppFooter oftTodo : otd) {
                oftTodo.setSpecifyDate(dateFrom);
            }
        }
    }

    /**
     * Only the value "exc" excludes a day; "hdl" days are kept and become half days in
     * createFooter.
     */
    public static boolean isExcludedDay(@NonNull LeaveAppModuleConfig store, @NonNull LeaveAppMain orm, Calendar day) {
        if (day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY && !TextUtils.isEmpty(orm.getExSat()) && orm.getExSat().equals("exc")) {
            return true;
        }

        if (day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY && !TextUtils.isEmpty(orm.getExSun()) && orm.getExSun().equals("exc")) {
            return true;
        }

        if (!TextUtils.isEmpty(orm.getExHold()) && orm.getExHold().equals("exc") && isInHolidayList(store, orm, CalendarDay.c(day))) {
            return true;
        }

        if (LeaveUtils.isEsspVersionAtLeast6014() && !TextUtils.isEmpty(orm.getExRest()) && orm.getExRest().equals("exc") && isRestDay(store, CalendarDay.c(day))) {
            return true;
        }

        return false;
    }

    /**
     * Which holiday list to check is chosen by exHoldType. An empty or unknown type, or a missing
     * list, gives false. Dates match through CalendarDay.equals.
     */
    public static boolean isInHolidayList(@NonNull LeaveAppModuleConfig store, @NonNull LeaveAppMain orm, CalendarDay date) {
        List<CalendarDay> list = null;
        if (!TextUtils.isEmpty(orm.getExHoldType())) {
            switch (orm.getExHoldType()) {
                case "roster":
                    list = store.getRosterHolidays();
                    break;
                case "pubHldCal":
                    list = store.getPublicHolidays();
                    break;
                case "empHldInfo":
                    list = store.getEmployeeHolidays();
                    break;
                case "restDay":
                    list = store.getRestDays();
                    break;
            }
        }

        if (list != null) {
            for (CalendarDay cd : list) {
                if (cd.equals(date)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Always checks the rest-day list, whatever exHoldType says.
     */
    public static boolean isRestDay(@NonNull LeaveAppModuleConfig store, CalendarDay date) {
        List<CalendarDay> list = store.getRestDays();

        if (list != null) {
            for (CalendarDay cd : list) {
                if (cd.equals(date)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Takes the span in hours from start date plus time to end date plus time. For hour units it
     * rounds to a multiple of adhocRoundingNum: "up" uses ceil, "down" uses floor and "to" rounds
     * to nearest. A zero step or any other mode returns the raw hours. Example: 7.25 h with "up"
     * and 0.5 gives ceil(14.5) × 0.5 = 7.5. adhocRounding must not be null, since switching on a
     * null String throws.
     */
    public static double calculateDays(EmployeeLeaveInfo emp, @NonNull LeaveAppFooter oft, String adhocRounding, double adhocRoundingNum) {
        String sd = oft.getStartDate();
        String ed = oft.getEndDate();
        String st = oft.getStartTime();
        String et = oft.getEndTime();

        long ts = DateUtil.parseMillis(sd + " " + st, "yyyy-MM-dd HH:mm");
        long te = DateUtil.parseMillis(ed + " " + et, "yyyy-MM-dd HH:mm");

        long mms = te - ts;
        double hrs = mms / 1000.0 / 60.0 / 60.0;

        if (TextUtil.isHourUnit(oft.getEntitleTypeUom())) {
            switch (adhocRounding) {
                case "up":
                    if (adhocRoundingNum == 0) {
                        return hrs;
                    } else {
                        return Math.ceil(hrs / adhocRoundingNum) * adhocRoundingNum;
                    }
                case "down":
                    if (adhocRoundingNum == 0) {
                        return hrs;
                    } else {
                        return Math.floor(hrs / adhocRoundingNum) * adhocRoundingNum;
                    }
                case "to":
                    if (adhocRoundingNum == 0) {
                        return hrs;
                    } else {
                        return Math.round(hrs / adhocRoundingNum) * adhocRoundingNum;
                    }
                default:
                    return hrs;
            }
        } else {
            // A span one minute short of 24 hours, such as the default 00:00 to 23:59 window,
            // counts as exactly one day. Other spans are divided by emp.getHDRatio(), so emp must
            // be non-null on this path. Example: 4 h, a ratio of 8, "up" and a step of 0.5 give
            // ceil(0.5 / 0.5) × 0.5 = 0.5.
            if (mms + 60000 == 86400000) {
                return 1;
            } else {
                switch (adhocRounding) {
                    case "up":
                        if (adhocRoundingNum == 0) {
                            return hrs;
                        } else {
                            return Math.ceil(hrs / emp.getHDRatio() / adhocRoundingNum) * adhocRoundingNum;
                        }
                    case "down":
                        if (adhocRoundingNum == 0) {
                            return hrs;
                        } else {
                            return Math.floor(hrs / emp.getHDRatio() / adhocRoundingNum) * adhocRoundingNum;
                        }
                    case "to":
                        if (adhocRoundingNum == 0) {
                            return hrs;
                        } else {
                            return Math.round(hrs / emp.getHDRatio() / adhocRoundingNum) * adhocRoundingNum;
                        }
                    default:
                        return hrs / emp.getHDRatio();
                }
            }
        }
    }

    /**
     * Formats a day count through FormatUtils.formatDecimal with a precision argument of 4.
     */
    public static String formatDays(double days) {
        return FormatUtils.formatDecimal(days, 4);
    }

    /**
     * Case-sensitive match on the exact code "HKML".
     */
    public static boolean isHkmlEntitlement(@NonNull LeaveAppMain orm) {
        String entitleTypeCode = orm.getEntitleTypeCode();
        return !TextUtils.isEmpty(entitleTypeCode) && entitleTypeCode.equals("HKML");
    }

    public static void computeExpConfineDate(@NonNull HKMLSetup s, @NonNull LeaveAppMain orm) {
        String dateFrom = orm.getDateFrom();

        if (!TextUtils.isEmpty(dateFrom)) {
            long ms = DateUtil.parseMillis(dateFrom, "yyyy-MM-dd");
            ms = ms + 7 * 24 * 60 * 60 * 1000L * s.getWeeksBefore();

            orm.setExpConfineDate(DateUtil.formatMillis(ms, "yyyy-MM-dd"));
        }
    }

    /**
     * Inverse of computeDateTo: dateTo plus one day minus weeksTotal weeks. Example: weeksTotal 10
     * puts dateFrom 69 days before dateTo. An empty dateTo leaves dateFrom unchanged.
     */
    public static void computeDateFrom(@NonNull HKMLSetup s, @NonNull LeaveAppMain orm) {
        String dateTo = orm.getDateTo();

        if (!TextUtils.isEmpty(dateTo)) {
            long ms = DateUtil.parseMillis(dateTo, "yyyy-MM-dd");
            ms = ms + 1 * 24 * 60 * 60 * 1000L - 7 * 24 * 60 * 60 * 1000L * s.getWeeksTotal();

            orm.setDateFrom(DateUtil.formatMillis(ms, "yyyy-MM-dd"));
        }
    }

    /**
     * dateFrom plus weeksTotal weeks minus one day, so the inclusive range covers exactly
     * weeksTotal × 7 days. Example: weeksTotal 14 puts dateTo 97 days after dateFrom, 98 days
     * counted inclusive.
     */
    public static void computeDateTo(@NonNull HKMLSetup s, @NonNull LeaveAppMain orm) {
        String dateFrom = orm.getDateFrom();

        if (!TextUtils.isEmpty(dateFrom)) {
            long ms = DateUtil.parseMillis(dateFrom, "yyyy-MM-dd");
            ms = ms - 1 * 24 * 60 * 60 * 1000L + 7 * 24 * 60 * 60 * 1000L * s.getWeeksTotal();

            orm.setDateTo(DateUtil.formatMillis(ms, "yyyy-MM-dd"));
        }
    }
}
