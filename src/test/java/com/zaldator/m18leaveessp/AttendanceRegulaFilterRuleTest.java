package com.zaldator.m18leaveessp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.cyvoria.mcalendarview.CalendarDay;
import com.cyvoria.mcalendarview.MaterialCalendarView;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AttendanceRegulaFilterRuleTest extends LoginTestBase {

    /** Picking one attendance regulation in the filter leaves only that regulation's results on the calendar. */
    @Test
    public void regulationFilterKeepsOnlyItsResults() {
        addRegulaLookup();
        LeaveSteps.openModule(steps, server.getBaseUrl(), "staff", "staff123",
                com.zaldator.m18core.R.string.m18_name_essp_employee, R.string.m18leaveessp_e_attendance_result);
        MaterialCalendarView calendar = (MaterialCalendarView) steps.view(R.id.mcv_calendar);
        CalendarDay first = CalendarDay.from(2026, 11, 1);
        while (!calendar.getCurrentDate().equals(first)) {
            LoginSteps.clickItem(calendar, calendar.getCurrentDate().isAfter(first) ? "<" : ">");
            steps.host.run(300);
        }
        steps.host.run(1000);
        assertNotNull(calendar.getDayView(CalendarDay.from(2026, 11, 2)).getContentDescription());

        steps.click(R.id.iv_filter);
        steps.host.run(2000);
        steps.clickText("Late In");
        steps.host.run(2000);

        calendar = (MaterialCalendarView) steps.view(R.id.mcv_calendar);
        assertNull(steps.host.describe(), calendar.getDayView(CalendarDay.from(2026, 11, 2)).getContentDescription());
        LoginSteps.tap(calendar.getDayView(first));
        steps.host.run(500);
        assertNotNull(steps.host.describe(), LoginSteps.findText(steps.view(R.id.attendance_result), "Late In"));
        assertNull(LoginSteps.findText(steps.view(R.id.attendance_result), "Early Out"));
    }

    @SuppressWarnings("unchecked")
    private void addRegulaLookup() {
        Map<String, Object> tables = (Map<String, Object>) server.store().setting("searchTables");
        Map<String, Object> table = new LinkedHashMap<>();
        Map<String, Object> fieldDesc = new LinkedHashMap<>();
        fieldDesc.put("code", "Code");
        fieldDesc.put("desc", "Description");
        table.put("fieldDesc", fieldDesc);
        table.put("rows", Arrays.asList(row(1, "LATE", "Late In"), row(2, "EARLY", "Early Out"), row(3, "NORMAL", "On Time")));
        tables.put("attRegula", table);
        server.store().setSetting("searchTables", tables);
    }

    private static Map<String, Object> row(long id, String code, String desc) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", id);
        row.put("code", code);
        row.put("desc", desc);
        return row;
    }
}
