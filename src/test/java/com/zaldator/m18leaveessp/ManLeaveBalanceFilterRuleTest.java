package com.zaldator.m18leaveessp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ManLeaveBalanceFilterRuleTest extends LoginTestBase {

    /** An employee name that no team member has leaves the manager's balance list empty. */
    @Test
    public void nameFilterWithoutMatchShowsNoEmployee() {
        LeaveSteps.openModule(steps, server.getBaseUrl(), "manager", "manager123",
                com.zaldator.m18core.R.string.m18_name_essp_manager, R.string.m18leaveessp_m_leave_balance);
        EditText name = steps.view(R.id.cet_emp_name).findViewById(com.zaldator.m18base.R.id.met_content);
        name.setText("Nobody");
        steps.click(R.id.btn_confirm);
        steps.host.run(2000);
        assertNotNull(steps.host.describe(), LoginSteps.findText(steps.view(R.id.rv_balance_list),
                LoginSteps.str(com.zaldator.m18base.R.string.m18base_message_empty)));
        assertNull(steps.host.describe(), LoginSteps.findText(steps.view(R.id.rv_balance_list), "Chan Siu Ming"));
    }
}
