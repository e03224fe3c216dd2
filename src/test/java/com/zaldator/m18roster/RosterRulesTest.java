package com.zaldator.m18roster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RosterRulesTest extends LoginTestBase {

    private String selectionLabel() {
        return String.valueOf(((TextView) steps.view(R.id.finish_selection)).getText());
    }

    /** No search without a work group; the worksite lookup; multiple select counts the picked cells, cancel drops them. */
    @Test
    public void needsWorkGroupAndCountsMultipleSelection() {
        RosterSteps.openRoster(steps, server.getBaseUrl());
        steps.click(R.id.btn_confirm);
        steps.host.run(500);
        assertEquals(LoginSteps.str(R.string.m18roster_tip), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, steps.view(R.id.dv_filter).getVisibility());

        LoginSteps.tap(steps.view(R.id.roster_work_group).findViewById(R.id.iv_arrow));
        steps.host.run(1000);
        steps.clickText("Kitchen(WG01)");
        steps.host.run(1000);
        LoginSteps.tap(steps.view(R.id.roster_worksite).findViewById(R.id.iv_arrow));
        steps.host.run(1000);
        steps.clickText("Central Kitchen");
        steps.host.run(1000);
        assertEquals("WS01", String.valueOf(((TextView) steps.view(R.id.tv_work_site)).getText()));
        steps.click(R.id.btn_confirm);
        steps.host.run(1500);

        steps.click(R.id.finish_selection);
        assertEquals("Finish", selectionLabel());
        assertEquals(View.VISIBLE, steps.view(R.id.cancel).getVisibility());
        LoginSteps.tap(RosterSteps.cell(steps, "Alice Chan", 0));
        LoginSteps.tap(RosterSteps.cell(steps, "Bob Lee", 1));
        assertEquals("Finish Selection(2)", selectionLabel());
        LoginSteps.tap(RosterSteps.cell(steps, "Alice Chan", 0));
        assertEquals("Finish Selection(1)", selectionLabel());

        steps.click(R.id.cancel);
        assertEquals("Multiple", selectionLabel());
        assertEquals(View.GONE, steps.view(R.id.cancel).getVisibility());
        assertTrue(steps.host.describe(), RosterSteps.screen(steps).contains("Bob Lee"));
    }
}
