/*
 * A Robolectric UI test that stores a new shift through a grid cell. As the manager it opens the
 * Kitchen grid, opens Bob Lee's first cell, picks shift AM and confirms. It then checks the one
 * stored arrangement field by field and looks for "Morning" on the grid.
 */
package com.zaldator.m18roster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;
import com.zaldator.m18mobile.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RosterSaveShiftTest extends LoginTestBase {

    /** A cell's detail: pick the shift "AM", confirm: the server keeps it and the grid shows it. */
    @Test
    public void arrangesShiftOnCellAndShowsItOnGrid() {
        RosterSteps.openGrid(steps, server.getBaseUrl(), "Kitchen(WG01)");
        // Column 0 is the first day of the current month, which the stored date is later compared
        // with.
        LoginSteps.tap(RosterSteps.cell(steps, "Bob Lee", 0));
        steps.host.run(1500);
        // AM is searched for in the whole current window, because the shift list belongs to the
        // cell detail.
        RosterSteps.click(steps, steps.host.current().getWindow().getDecorView(), "AM");
        steps.host.run(500);
        steps.click(com.zaldator.m18roster.R.id.btn_confirm);
        steps.host.run(2500);

        List<Object> saved = server.store().records("rosterArrangements");
        // Exactly one arrangement must be stored: employee 102, the month's first day and shift id
        // 11.
        assertEquals(1, saved.size());
        Map<?, ?> entry = (Map<?, ?>) saved.get(0);
        assertEquals(102L, ((Number) entry.get("empId")).longValue());
        assertEquals(DateUtil.formatStartOfMonth("yyyy-MM-dd"), entry.get("date"));
        assertEquals(11L, ((Number) entry.get("shiftId")).longValue());
        assertTrue(steps.host.describe(), RosterSteps.screen(steps).contains("Morning"));
    }
}
