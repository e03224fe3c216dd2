/*
 * Checks a full leave application by the staff user through LeaveSteps.applyForLeave. That call
 * picks Annual Leave(AL), pages the calendar to December 2026 and taps the 16th before saving. The
 * test then confirms the screen, the chosen type, the Saved. dialog and the single stored
 * transaction.
 */
package com.zaldator.m18leaveessp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldator.m18base.custom.field.lookupField.LookupFieldHorizontal;
import com.zaldator.m18leaveessp.activity.LeaveAppActivity;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LeaveAppTest extends LoginTestBase {

    /** The employee picks a leave type and a weekday, saves, and the server keeps the leave application. */
    @Test
    public void employeeAppliesForLeave() {
        LeaveSteps.applyForLeave(steps, server.getBaseUrl(), "Annual Leave(AL)", 2026, 11, 16);
        assertEquals(steps.host.describe(), LeaveAppActivity.class, steps.host.current().getClass());
        assertTrue(((LookupFieldHorizontal) steps.view(R.id.lookup_leave_type)).getValue().contains("Annual Leave"));
        assertTrue(LoginSteps.dialogTexts().toString(), LoginSteps.showsDialogText("Saved."));

        List<Object> trans = server.store().records("esspTrans");
        assertEquals(1, trans.size());
        Map<?, ?> saved = (Map<?, ?>) trans.get(0);
        assertEquals("leaveapp", saved.get("moduleType"));
        // Month index 11 passed above is December because months count from 0, so the footer must
        // carry the date 2026-12-16.
        assertTrue(String.valueOf(saved.get("footerJson")), String.valueOf(saved.get("footerJson")).contains("2026-12-16"));
    }
}
