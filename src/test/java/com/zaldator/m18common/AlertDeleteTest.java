/*
 * Logs in as admin, opens Announcements and Alerts from the home list, switches to the Alerts tab
 * and deletes the Timesheet due alert. The row is found from its text, its icon is tapped to tick
 * it, and Delete is chosen from the action menu. The server's mark for that alert must then say
 * deleted. The list must drop that row but keep the other alert.
 */
package com.zaldator.m18common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zaldator.m18mobile.AppHost;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlertDeleteTest extends LoginTestBase {

    /** Alerts tab: tick an alert, menu > Delete: the server drops it for the user and the list no longer shows it. */
    @Test
    public void deletesATickedAlert() throws Exception {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        steps.host.run(1500);
        LoginSteps.clickItem(steps.host.current().findViewById(com.zaldator.m18core.R.id.rv_home), "Announcements and Alerts");
        steps.host.run(1500);
        LoginSteps.clickItem(steps.host.current().findViewById(R.id.tl_menu), "Alerts");
        steps.host.run(500);
        // the pager follows its page while the screen is drawn (the host draws only when asked)
        steps.host.screenshot(new File("target/common-alerts.png"));

        // findText returns a view inside the row, not the row itself.
        View row = LoginSteps.findText(steps.host.current().getWindow().getDecorView(), "Timesheet due");
        // Climbs parents until the current view's parent is the rv_field list, which makes that
        // view the row; the text must lie inside rv_field for this loop to end.
        while (((View) row.getParent()).getId() != R.id.rv_field) {
            row = (View) row.getParent();
        }
        // Tapping the row's icon ticks it, so Delete acts on this alert only.
        LoginSteps.tap(row.findViewById(R.id.icon));
        steps.click(R.id.iv_action_table);
        LoginSteps.clickItem(steps.host.current().findViewById(R.id.action_menu), "Delete");
        steps.host.run(1500);

        // The deleted entry must equal Boolean.TRUE exactly; an absent entry reads as null and
        // fails.
        assertEquals(Boolean.TRUE, CommonSteps.mark(server.store(), "admin", "alert", 702).get("deleted"));
        assertFalse(steps.host.describe(), AppHost.texts(steps.host.current().getWindow().getDecorView()).contains("MaterialTextView: Timesheet due"));
        // The other alert staying on screen shows that only the ticked row was removed.
        assertTrue(steps.host.describe(), AppHost.texts(steps.host.current().getWindow().getDecorView()).contains("MaterialTextView: Leave application approved"));
    }
}
