package com.zaldator.m18roster;

import static org.junit.Assert.assertTrue;

import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RosterPlanningTest extends LoginTestBase {

    /** ESSP Manager > Roster, pick the work group in the filter, confirm: the employee x date grid. */
    @Test
    public void picksWorkGroupAndShowsEmployeeDateGrid() {
        RosterSteps.openGrid(steps, server.getBaseUrl(), "Kitchen(WG01)");

        String screen = RosterSteps.screen(steps);
        assertTrue(steps.host.describe(), screen.contains("Alice Chan"));
        assertTrue(steps.host.describe(), screen.contains("Carol Wong"));
        assertTrue(steps.host.describe(), screen.contains("Kitchen(WG01)"));
        // One header column per day of the range, the first day of the current month first.
        String first = com.zaldator.m18mobile.DateUtil.formatStartOfMonth("yyyy-MM-dd");
        assertTrue(steps.host.describe(), screen.contains(first));
    }
}
