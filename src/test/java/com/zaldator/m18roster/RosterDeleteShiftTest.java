/*
 * A Robolectric UI test that removes a shift from the roster grid. It first puts one AM shift
 * straight into the stub server's arrangement records for the first day of the current month.
 * Then, as the manager, it opens the Kitchen grid, opens the shift's cell, unpicks AM and
 * confirms. It checks that the stored list empties and that a fresh search shows the employee's
 * row without the shift.
 */
package com.zaldator.m18roster;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaldator.m18mobile.LoginTestBase;
import com.zaldator.m18mobile.DateUtil;
import com.zaldator.stub.server.Json;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RosterDeleteShiftTest extends LoginTestBase {

    /** An arranged shift on the grid: open it, unpick it, confirm: the server drops it and the grid clears. */
    @Test
    public void unpicksArrangedShiftAndRemovesIt() {
        // The list reference is kept so it can be checked again after the app acts; the final
        // isEmpty check needs the store to hand back this same live list.
        List<Object> arrangements = server.store().records("rosterArrangements");
        synchronized (server.store()) {
            // One "Morning" (AM) shift for employee 101 on the first day of the month, the first
            // date column of the grid.
            arrangements.add(Json.obj("empId", 101L, "date", DateUtil.formatStartOfMonth("yyyy-MM-dd"),
                    "dataType", "shift", "shiftId", 11L, "shiftCode", "AM", "shiftDesc", "Morning",
                    "shiftWorkSiteId", 0L, "shiftWorkSiteCode", "09:00", "shiftHoursOfWork", 8.0,
                    "color", "#2196F3", "textColor", "#FFFFFF"));
        }
        RosterSteps.openGrid(steps, server.getBaseUrl(), "Kitchen(WG01)");
        assertTrue(steps.host.describe(), RosterSteps.screen(steps).contains("Morning"));

        // Tapping the shift text on the grid opens that cell's detail.
        RosterSteps.click(steps, steps.view(R.id.roster_arrange), "Morning");
        steps.host.run(1500);
        // AM is searched for in the whole current window, since it is shown in the detail, not in
        // the grid.
        RosterSteps.click(steps, steps.host.current().getWindow().getDecorView(), "AM");
        steps.host.run(500);
        steps.click(R.id.btn_confirm);
        steps.host.run(2500);

        // Confirming must drop the seeded arrangement from the server; the list is printed if any
        // record remains.
        assertTrue(String.valueOf(arrangements), arrangements.isEmpty());
        // A removal alone does not mark the grid for reloading; searching again shows the cell empty.
        steps.click(R.id.iv_back);
        steps.host.run(500);
        steps.click(R.id.btn_confirm);
        steps.host.run(1500);
        // Alice Chan's row is still on the grid, but no cell shows "Morning".
        assertTrue(steps.host.describe(), RosterSteps.screen(steps).contains("Alice Chan"));
        assertFalse(steps.host.describe(), RosterSteps.screen(steps).contains("Morning"));
    }
}
