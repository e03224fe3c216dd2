/*
 * Logs in as manager, a user without the notice-view right, and opens Announcements and Alerts.
 * The screen must show the no-access-right message in place of the notice list and must hide the
 * action icon. The alert must still be listed, since the alerts tab works without that right.
 */
package com.zaldator.m18common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zaldator.m18mobile.AppHost;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnnouncementRulesTest extends LoginTestBase {

    /** Without the notice-view right the list says so and offers no actions; the alerts tab still works. */
    @Test
    public void withoutTheNoticeRightTheListSaysSoAndHidesTheActions() {
        steps.loginFromLauncher(server.getBaseUrl(), "manager", "manager123");
        steps.host.run(1500);
        LoginSteps.clickItem(steps.host.current().findViewById(com.zaldator.m18core.R.id.rv_home), "Announcements and Alerts");
        steps.host.run(1500);
        List<String> screen = AppHost.texts(steps.host.current().getWindow().getDecorView());
        // The expected text is read from the string resource, so it matches whatever that resource
        // resolves to under the test's configuration.
        assertTrue(steps.host.describe(), screen.contains("MaterialTextView: " + LoginSteps.str(com.zaldator.m18base.R.string.m18base_error_no_access_right)));
        assertFalse(steps.host.describe(), screen.contains("MaterialTextView: Office closed on Friday"));
        // GONE, not INVISIBLE: the action icon must take no space and cannot be tapped.
        assertEquals(View.GONE, steps.view(R.id.iv_action_table).getVisibility());
        assertTrue(steps.host.describe(), screen.contains("MaterialTextView: Leave application approved"));
    }
}
