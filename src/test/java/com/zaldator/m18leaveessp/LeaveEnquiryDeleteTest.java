/*
 * Deletes the rejected leave application 3 from the enquiry detail of 6 July 2026 (month index 6),
 * then checks the Deleted dialog and that the store no longer finds the application.
 */
package com.zaldator.m18leaveessp;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeaveEnquiryDeleteTest extends LoginTestBase {

    /** The rejected application LA2026-0003 (6 Jul 2026), which allows deleting, is deleted from its day's detail. */
    @Test
    public void employeeDeletesRejectedLeave() {
        LeaveSteps.openEnquiryDay(steps, server.getBaseUrl(), 2026, 6, 6);
        LeaveSteps.tapAndConfirm(steps, R.id.btn_delete);
        assertTrue(LoginSteps.dialogTexts().toString(), LoginSteps.showsDialogText("Deleted"));
        // leaveApp returns null once no record with id 3 remains.
        assertNull(LeaveSteps.leaveApp(server, 3));
    }
}
