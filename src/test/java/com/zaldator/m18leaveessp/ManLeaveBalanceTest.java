package com.zaldator.m18leaveessp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.zaldator.m18leaveessp.activity.ManLeaveBalanceActivity;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ManLeaveBalanceTest extends LoginTestBase {

    /** The manager queries the team's balances and opens a team member's row: its entitlement types are listed. */
    @Test
    public void managerSeesTheTeamBalances() {
        LeaveSteps.openModule(steps, server.getBaseUrl(), "manager", "manager123",
                com.zaldator.m18core.R.string.m18_name_essp_manager, R.string.m18leaveessp_m_leave_balance);
        assertEquals(steps.host.describe(), ManLeaveBalanceActivity.class, steps.host.current().getClass());
        steps.click(R.id.btn_confirm);
        steps.host.run(2000);
        View list = steps.view(R.id.rv_balance_list);
        assertNotNull(steps.host.describe(), LoginSteps.findText(list, "Chan Siu Ming"));

        steps.click(R.id.iv_expand);
        steps.host.run(2000);
        assertNotNull(steps.host.describe(), LoginSteps.findText(steps.view(R.id.rv_balance_list), "Annual Leave"));
    }
}
