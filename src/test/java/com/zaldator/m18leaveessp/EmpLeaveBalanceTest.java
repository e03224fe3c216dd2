package com.zaldator.m18leaveessp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSON;
import com.zaldator.m18leaveessp.activity.EmpLeaveBalanceActivity;
import com.zaldator.m18leaveessp.adapter.EmpLeaveEntAdapter;
import com.zaldator.m18leaveessp.fragment.EmpLeaveBalanceDetailFragment;
import com.zaldator.m18leaveessp.fragment.EmpLeaveBalanceListFragment;
import com.zaldator.m18leaveessp.model.EmpLeaveEnt;
import com.zaldator.m18mobile.BalanceFieldSettings;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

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

        // Without balance fields (their request's error path clears hasData) a row opens its entitlements, which
        // come without a period unit; the day entitlement reads "Entitled Days", also on a row that showed hours.
        EmpLeaveBalanceListFragment list = FragmentManager.findFragment(steps.view(R.id.rlv_balance_list));
        list.getActivityConfig(BalanceFieldSettings.class).setHasData(false);
        LoginSteps.clickItem(steps.view(R.id.rlv_balance_list), "Annual Leave");
        steps.host.run(2000);
        EmpLeaveEntAdapter ents = FragmentManager.<EmpLeaveBalanceDetailFragment>findFragment(steps.view(R.id.rv_leave_ent)).leaveEntAdapter;
        List<EmpLeaveEnt> days = ents.getData();
        ents.setNewData(JSON.parseArray("[{\"uom\":\"h\"}]", EmpLeaveEnt.class));
        steps.host.run(300);
        ents.setNewData(days);
        steps.host.run(300);
        assertNotNull(steps.host.describe(), LoginSteps.findText(steps.view(R.id.rv_leave_ent), "Entitled Days"));
    }
}
