/*
 * Checks that a menu the server denies is refused on the client. Before login, the leave balance
 * menu code is put in the staff user's denied list. Opening the balance module must then show the
 * no-access toast and leave another activity on top.
 */
package com.zaldator.m18leaveessp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.zaldator.m18leaveessp.activity.EmpLeaveBalanceActivity;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LeaveBalanceAccessRuleTest extends LoginTestBase {

    /** The server denies the employee the leave balance menu: the screen says so and closes. */
    @Test
    public void deniedMenuClosesTheBalanceScreen() {
        // The store is locked while its user record is changed, as LeaveSteps does whenever it
        // touches the store.
        synchronized (server.store()) {
            server.store().userByCode("staff").record.put("deniedMenus", Collections.singletonList("myLeaveBalance"));
        }
        LeaveSteps.openModule(steps, server.getBaseUrl(), "staff", "staff123",
                com.zaldator.m18core.R.string.m18_name_essp_employee, R.string.m18leaveessp_e_Leave_balance);
        steps.host.run(1000);
        assertEquals(LoginSteps.str(R.string.m18base_error_no_access_right), ShadowToast.getTextOfLatestToast());
        assertNotEquals(steps.host.describe(), EmpLeaveBalanceActivity.class, steps.host.current().getClass());
    }
}
