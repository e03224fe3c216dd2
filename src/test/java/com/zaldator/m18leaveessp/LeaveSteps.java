package com.zaldator.m18leaveessp;


import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cyvoria.mcalendarview.CalendarDay;
import com.cyvoria.mcalendarview.MaterialCalendarView;
import com.zaldator.m18base.custom.field.timeField.TimeFieldHorizontal;
import com.zaldator.m18core.R;
import com.zaldator.m18hklawessp.EsspSteps;
import com.zaldator.m18leaveessp.fragment.LeaveDateDetailFragment;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.stub.server.ErpStubServer;
import com.zaldator.stub.server.LeaveRoutes;

import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** Steps of the leave tests: from the module home, open an ESSP group, then one of its modules, by tapping. */
public final class LeaveSteps {

    /** A cancellation of both days of LA2026-0001 (2-3 Mar 2026) as Cancel Leave saves it. */
    public static final String CANCEL_MAIN = "{\"leaveAppId\":1}";
    public static final String CANCEL_FOOTERS = "[{\"filingDate\":\"2026-03-02\",\"startDate\":\"2026-03-02\",\"endDate\":\"2026-03-02\","
            + "\"days\":1,\"canceled\":true},{\"filingDate\":\"2026-03-03\",\"startDate\":\"2026-03-03\","
            + "\"endDate\":\"2026-03-03\",\"days\":1,\"canceled\":true}]";

    private LeaveSteps() {
    }

    /** Logs in from the launcher, taps the ESSP group (employee or manager) and then the module named moduleName. */
    public static void openModule(LoginSteps steps, String serverUrl, String user, String password, int groupName,
                                  int moduleName) {
        openModule(steps, serverUrl, user, password, groupName, LoginSteps.str(moduleName));
    }

    /** The same, with the module cell named by its text (the server's module name). */
    public static void openModule(LoginSteps steps, String serverUrl, String user, String password, int groupName,
                                  String moduleText) {
        steps.loginFromLauncher(serverUrl, user, password);
        openGroupModule(steps, groupName, moduleText);
    }

    /** From the module home: taps the ESSP group (employee or manager) and then the module named moduleText. */
    public static void openGroupModule(LoginSteps steps, int groupName, String moduleText) {
        steps.host.run(1500);
        steps.type(R.id.et_search, LoginSteps.str(groupName));
        steps.host.run(300);
        LoginSteps.clickItem(steps.view(R.id.rv_home), LoginSteps.str(groupName));
        steps.host.run(1500);
        LoginSteps.clickItem(steps.view(R.id.rv_home), moduleText);
        steps.host.run(2000);
    }

    /**
     * Logs in as the staff, opens Leave Application, picks the leave type (its text in the lookup) and taps the days
     * (of one month, month from 0) on the calendar, then Save; the answer's dialog shows.
     */
    public static void applyForLeave(LoginSteps steps, String serverUrl, String leaveType, int year, int month,
                                     int... daysOfMonth) {
        openModule(steps, serverUrl, "staff", "staff123", R.string.m18_name_essp_employee, "Leave Application");
        LoginSteps.tap(steps.host.current().findViewById(com.zaldator.m18leaveessp.R.id.lookup_leave_type)
                .findViewById(com.zaldator.m18base.R.id.iv_arrow));
        steps.host.run(2000);
        steps.clickText(leaveType);
        steps.host.run(1500);
        MaterialCalendarView calendar = (MaterialCalendarView) steps.view(com.zaldator.m18leaveessp.R.id.calendar_view);
        pageTo(steps, calendar, year, month);
        for (int day : daysOfMonth) {
            LoginSteps.tap(calendar.getDayView(CalendarDay.from(year, month, day)));
            steps.host.run(1500);
        }
        steps.click(com.zaldator.m18leaveessp.R.id.iv_save);
        steps.host.run(2500);
    }

    /**
     * Puts a transaction that the staff (uid 2) saved into the stand-in's saved list, as the staff's app saves it: a
     * leave application or cancellation waits on its approval.
     */
    public static void saveStaffTran(ErpStubServer server, String moduleType, String mainJson, String footerJson) {
        Map<String, Object> saved = new HashMap<>();
        saved.put("id", 1L);
        saved.put("moduleType", moduleType);
        saved.put("uid", 2L);
        saved.put("mainJson", mainJson);
        if (footerJson != null) {
            saved.put("footerJson", footerJson);
        }
        synchronized (server.store()) {
            server.store().records("esspTrans").add(saved);
            LeaveRoutes.startApproval(server.store(), saved);
        }
    }

    /**
     * On a manager leave enquiry's form: taps the start date, turns its picker's year wheel to 2026 and confirms, as a
     * user does, so the period (this year by default) reaches back to the stand-in's leave data of 2026 in any year
     * from 2026 on. Only the year is turned: the default start, Jan 1, is a day of every year, so the field shows
     * 2026-01-01.
     */
    public static void startIn2026(LoginSteps steps) {
        EsspSteps.pickDate(steps, com.zaldator.m18leaveessp.R.id.dp_start_date, wheels -> {
            int index = Arrays.asList(wheels[0].getDisplayedValues()).indexOf("2026");
            if (index < 0) {
                throw new AssertionError("no year 2026 on the picker: " + Arrays.toString(wheels[0].getDisplayedValues()));
            }
            wheels[0].setValue(index);
        });
        TimeFieldHorizontal start = (TimeFieldHorizontal) steps.view(com.zaldator.m18leaveessp.R.id.dp_start_date);
        String shown = start.getTvValue().getText().toString();
        if (!shown.equals("2026-01-01")) {
            throw new AssertionError("the start date shows " + shown + ", not 2026-01-01, on " + steps.host.describe());
        }
    }

    /** In a manager enquiry's result: expands the first employee and opens the row of that period. */
    public static void openPeriod(LoginSteps steps, String period) {
        steps.click(com.zaldator.m18leaveessp.R.id.iv_expand);
        steps.host.run(1000);
        LoginSteps.clickItem(steps.view(com.zaldator.m18leaveessp.R.id.rv_leave), period);
        steps.host.run(2000);
    }

    /** On a manager enquiry's detail: taps Approve, then, on the workflow item it opens, the action button and Pass. */
    public static void approveAndPass(LoginSteps steps) {
        steps.click(com.zaldator.m18leaveessp.R.id.tv_approve);
        steps.host.run(3000);
        LoginSteps.tap(steps.host.current().findViewById(com.zaldator.m18workflow.R.id.iv_add));
        steps.host.run(1000);
        LoginSteps.clickItem(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Pass");
        steps.host.run(2000);
    }

    /** Logs in as the staff, opens Leave Enquiry and taps a day (month from 0) on its calendar. */
    public static void openEnquiryDay(LoginSteps steps, String serverUrl, int year, int month, int dayOfMonth) {
        openModule(steps, serverUrl, "staff", "staff123", R.string.m18_name_essp_employee, "Leave Enquiry");
        tapEnquiryDay(steps, year, month, dayOfMonth);
    }

    /** On the Leave Enquiry calendar: pages to the month and taps the day (month from 0). */
    public static void tapEnquiryDay(LoginSteps steps, int year, int month, int dayOfMonth) {
        MaterialCalendarView calendar = (MaterialCalendarView) steps.view(com.zaldator.m18leaveessp.R.id.calendar_view);
        pageTo(steps, calendar, year, month);
        steps.host.run(1500);
        LoginSteps.tap(calendar.getDayView(CalendarDay.from(year, month, dayOfMonth)));
        steps.host.run(2000);
    }

    /** On an attendance result calendar: pages to December 2026, the month of the stand-in's results. */
    public static MaterialCalendarView showDecember2026(LoginSteps steps) {
        MaterialCalendarView calendar = (MaterialCalendarView) steps.view(com.zaldator.m18leaveessp.R.id.mcv_calendar);
        pageTo(steps, calendar, 2026, 11);
        steps.host.run(1000);
        return calendar;
    }

    /** On a month calendar: taps "<" or ">" until it shows the month (from 0) of that year. */
    public static void pageTo(LoginSteps steps, MaterialCalendarView calendar, int year, int month) {
        CalendarDay first = CalendarDay.from(year, month, 1);
        while (!calendar.getCurrentDate().equals(first)) {
            LoginSteps.clickItem(calendar, calendar.getCurrentDate().isAfter(first) ? "<" : ">");
            steps.host.run(300);
        }
    }

    /** On a day's detail: the view with this id on the page the pager shows. */
    public static View pageView(LoginSteps steps, int id) {
        for (Fragment f : ((FragmentActivity) steps.host.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof LeaveDateDetailFragment && f.isVisible()) {
                LeaveDateDetailFragment detail = (LeaveDateDetailFragment) f;
                return detail.fragments.get(detail.vpLeaveInfo.getCurrentItem()).requireView().findViewById(id);
            }
        }
        throw new AssertionError("no day detail on " + steps.host.describe());
    }

    /** Taps the shown view with this id on the page shown, then the dialog's Confirm. */
    public static void tapAndConfirm(LoginSteps steps, int id) {
        View button = pageView(steps, id);
        LoginSteps.tap(button);
        steps.host.run(500);
        steps.clickText(LoginSteps.str(com.zaldator.m18base.R.string.m18base_btn_confirm));
        steps.host.run(2000);
    }

    /** The stand-in's seeded leave application with this id, or null when it is gone. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> leaveApp(ErpStubServer server, long id) {
        synchronized (server.store()) {
            for (Object o : server.store().records("leaveApps")) {
                Map<String, Object> app = (Map<String, Object>) o;
                if (((Number) app.get("id")).longValue() == id) {
                    return app;
                }
            }
        }
        return null;
    }
}
