package com.zaldator.m18leaveessp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zaldator.m18leaveessp.activity.EmpLeaveBalanceActivity;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmpLeaveBalanceTest extends LoginTestBase {

    /** The employee queries their balances: each entitlement type shows its entitlement and what is left. */
    @Test
    public void employeeSeesLeaveBalances() {
        LeaveSteps.openModule(steps, server.getBaseUrl(), "staff", "staff123",
                com.zaldator.m18core.R.string.m18_name_essp_employee, R.string.m18leaveessp_e_Leave_balance);
        assertEquals(steps.host.describe(), EmpLeaveBalanceActivity.class, steps.host.current().getClass());
        steps.click(R.id.btn_confirm);
        steps.host.run(2000);
        System.out.println(steps.host.describe());
        assertNotNull(steps.host.describe(), LoginSteps.findText(steps.view(R.id.rlv_balance_list), "Annual Leave"));
        // The header totals read as the rows do, under "Entitlement/Balance": entitled 24 first, then balance 21.
        String screen = steps.host.describe();
        assertTrue(screen, screen.indexOf("24.0000/") >= 0 && screen.indexOf("24.0000/") < screen.indexOf("21.0000"));
    }
}
