/*
 * Walks a manager from the home search into the ESSP employee home, then into punch card, then
 * into the outside punch app entry. The test then plays the outside app's part: it checks the
 * launch intent, sends the result broadcast, leaves and returns, and expects the save-success
 * dialog. grid looks the list view up again on each call, so it follows whichever screen is
 * current.
 */
package com.zaldator.m18core.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.zaldator.m18core.R;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EsspPunchCardHomeFragmentTest extends LoginTestBase {

    private View grid() {
        return steps.view(R.id.rv_home);
    }

    /** ESSP employee home > punch card > ClockGoGo: the outside app's punch comes back and is saved on the server. */
    @Test
    public void clockGoGoPunchIsSaved() {
        steps.loginFromLauncher(server.getBaseUrl(), "manager", "manager123");
        steps.host.run(1500);
        steps.type(R.id.et_search, "Employee");
        steps.host.run(300);
        LoginSteps.clickItem(grid(), LoginSteps.str(R.string.m18_name_essp_employee));
        steps.host.run(1500);
        LoginSteps.clickItem(grid(), LoginSteps.str(R.string.m18attessp_module_name_punch_card));
        steps.host.run(1000);
        LoginSteps.clickItem(grid(), "GPS Punch Card (ClockGoGo)");
        steps.host.run(500);

        // the host's part: ClockGoGo opens, punches, reports back by broadcast, and the user returns
        Intent clockGoGo = steps.host.otherApps.get(0);
        // otherApps.get(0) is the first outside launch the host recorded, and it must target this
        // package and pass the user extra.
        assertEquals("com.cyvoria.cgg.staff", clockGoGo.getComponent().getPackageName());
        assertEquals("91234569", clockGoGo.getStringExtra("user"));
        // The result extra is the string "true", not a boolean, and data is a JSON punch record
        // holding a time and coordinates.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.zaldator.gps_clockgogo")
                .putExtra("result", "true")
                .putExtra("data", "{\"tcDate\":\"2026-12-15 09:01:02\",\"lat\":22.28,\"lng\":114.16}"));
        steps.host.run(200);
        // Leaving and returning comes after the broadcast, in the order the outside app would
        // follow, before the save dialog is checked.
        steps.host.leaveAndReturn();
        steps.host.run(1500);
        assertTrue(steps.host.describe(), LoginSteps.showsDialogText(LoginSteps.str(R.string.m18base_message_save_success)));
    }
}
