/*
 * Checks that tapping an announcement push after login, with the launcher extra noticeId, opens
 * AnnouncementActivity on that announcement, showing its title and time.
 */
package com.zaldator.m18common;

import static org.junit.Assert.assertTrue;


import com.zaldator.m18common.activity.AnnouncementActivity;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NoticePushTest extends LoginTestBase {

    /** A tapped announcement push (launcher extra noticeId) opens that announcement. */
    @Test
    public void announcementPushOpensTheAnnouncement() {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        // The push is tapped only after login has run.
        steps.host.run(1000);

        // The notice id goes in as a string extra; the announcement shown must be the one with
        // that id.
        steps.tapPush("noticeId", "502");
        steps.host.run(3000);
        assertTrue(steps.host.describe(), steps.host.current() instanceof AnnouncementActivity);
        List<String> screen = steps.screen();
        assertTrue(steps.host.describe(), screen.contains("MaterialTextView: New expense policy"));
        // The time is shown with a "Time: " prefix.
        assertTrue(steps.host.describe(), screen.contains("MaterialTextView: Time: 2026-12-12 14:00:00"));
    }
}
