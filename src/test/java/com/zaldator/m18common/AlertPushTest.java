/*
 * Simulates tapping an alert push after login. tapPush gives the launcher an alertId extra, and
 * the app must open AnnouncementActivity on that alert. Deleting it from the action menu must mark
 * it deleted on the server for admin and return to HomeActivity.
 */
package com.zaldator.m18common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18common.activity.AnnouncementActivity;
import com.zaldator.m18core.activity.HomeActivity;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlertPushTest extends LoginTestBase {

    /** A tapped alert push (launcher extra alertId) opens that alert; menu > Delete deletes it on the server and closes it. */
    @Test
    public void alertPushOpensTheAlertWhichCanBeDeleted() {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        steps.host.run(1000);

        // The extra's value is the string 701, the same id that is later passed to mark.
        steps.tapPush("alertId", "701");
        steps.host.run(3000);
        assertTrue(steps.host.describe(), steps.host.current() instanceof AnnouncementActivity);
        List<String> screen = steps.screen();
        assertTrue(steps.host.describe(), screen.contains("MaterialTextView: Leave application approved"));

        // The action menu is opened on the alert's own screen, so Delete applies to the alert that
        // was opened.
        steps.click(R.id.iv_action_table);
        LoginSteps.clickItem(steps.host.current().findViewById(R.id.action_menu), "Delete");
        steps.host.run(1500);
        assertEquals(Boolean.TRUE, CommonSteps.mark(server.store(), "admin", "alert", 701).get("deleted"));
        // Landing on HomeActivity means the alert screen closed itself after the delete.
        assertTrue(steps.host.describe(), steps.host.current() instanceof HomeActivity);
    }
}
