/*
 * Opens Announcements and Alerts as admin, checks the notice list and its unread badge, opens one
 * notice, then goes back. Opening the notice must set its read mark on the server. On return the
 * list reloads, and it must show that row as Read with the badge down from 2 to 1.
 */
package com.zaldator.m18common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18common.activity.AnnouncementActivity;
import com.zaldator.m18mobile.AppHost;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnnouncementTest extends LoginTestBase {

    /** Home > Announcements and Alerts: the list with its unread count; opening one marks it read on the server. */
    @Test
    public void opensTheListAndAnAnnouncementWhichIsThenRead() {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        steps.host.run(1500);
        LoginSteps.clickItem(steps.host.current().findViewById(com.zaldator.m18core.R.id.rv_home), "Announcements and Alerts");
        steps.host.run(1500);
        assertTrue(steps.host.describe(), steps.host.current() instanceof AnnouncementActivity);
        List<String> list = AppHost.texts(steps.host.current().getWindow().getDecorView());
        assertTrue(steps.host.describe(), list.contains("MaterialTextView: Office closed on Friday"));
        // The badge is a MaterialTextView whose text is the unread count, which is 2 before any
        // notice is opened.
        assertTrue(steps.host.describe(), list.contains("MaterialTextView: 2"));

        LoginSteps.clickItem(steps.host.current().findViewById(R.id.rv_field), "Office closed on Friday");
        steps.host.run(1500);
        // The detail screen's Time line confirms the tapped notice opened and not some other one.
        assertTrue(steps.host.describe(), AppHost.texts(steps.host.current().getWindow().getDecorView()).contains("MaterialTextView: Time: 2026-12-14 09:00:00"));
        // The read entry must equal Boolean.TRUE exactly; an absent mark reads as null and fails.
        assertEquals(Boolean.TRUE, CommonSteps.mark(server.store(), "admin", "notice", 501).get("read"));

        // back to the list: it reloads, the row shows Read and the badge counts one unread
        LoginSteps.tap(steps.topFragmentView().findViewById(R.id.iv_back));
        steps.host.run(1500);
        List<String> after = AppHost.texts(steps.host.current().getWindow().getDecorView());
        assertTrue(steps.host.describe(), after.contains("MaterialTextView: Read"));
        // The badge now reads 1: one notice read, one left unread.
        assertTrue(steps.host.describe(), after.contains("MaterialTextView: 1"));
    }
}
