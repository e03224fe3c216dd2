/*
 * Checks that the enquiry detail hides actions the server's record disallows: opening 8 July 2026
 * (month index 6) shows Edit, while Delete and add-attachment are not shown.
 */
package com.zaldator.m18leaveessp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeaveEnquiryActionRulesTest extends LoginTestBase {

    /** LA2026-0004 (8 Jul 2026) is not submitted but allows neither deleting nor attachments: only Edit shows. */
    @Test
    public void actionsTheServerDoesNotAllowAreHidden() {
        LeaveSteps.openEnquiryDay(steps, server.getBaseUrl(), 2026, 6, 8);
        // isShown also requires every parent to be visible, not just the view itself.
        assertTrue(steps.host.describe(), LeaveSteps.pageView(steps, R.id.btn_edit).isShown());
        assertFalse(LeaveSteps.pageView(steps, R.id.btn_delete).isShown());
        assertFalse(LeaveSteps.pageView(steps, R.id.ll_add_attach).isShown());
    }
}
