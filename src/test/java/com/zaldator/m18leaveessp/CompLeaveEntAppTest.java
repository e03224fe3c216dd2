/*
 * Runs the compensation leave entitlement application end to end. The staff user opens the module
 * by its server text and the test checks the default setup lookup. It then sets the filing, start
 * and end dates, saves, and inspects the single transaction the test server recorded.
 */
package com.zaldator.m18leaveessp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldator.m18base.custom.field.lookupField.LookupFieldHorizontal;
import com.zaldator.m18leaveessp.activity.EmpCompLeaveEntAppActivity;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;
import com.zaldator.m18hklawessp.EsspSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CompLeaveEntAppTest extends LoginTestBase {

    /** The employee applies for compensation leave on one day under the default setup; the server keeps it. */
    @Test
    public void employeeAppliesForCompensationLeave() {
        LeaveSteps.openModule(steps, server.getBaseUrl(), "staff", "staff123",
                com.zaldator.m18core.R.string.m18_name_essp_employee, "Compensation Leave");
        assertEquals(steps.host.describe(), EmpCompLeaveEntAppActivity.class, steps.host.current().getClass());
        assertEquals("Overtime Compensation",
                ((LookupFieldHorizontal) steps.view(R.id.lk_comp_leave_setup)).getValue());

        // Each of the three pickers gets the same argument 0. The rules test shows that a start of
        // 1 with an end of 0 is refused, so equal values keep this save valid.
        EsspSteps.pickDay(steps, R.id.dp_filling_date, 0);
        EsspSteps.pickDay(steps, R.id.dp_start_date, 0);
        EsspSteps.pickDay(steps, R.id.dp_end_date, 0);
        steps.click(R.id.iv_save);
        steps.host.run(2000);
        assertTrue(LoginSteps.dialogTexts().toString(), LoginSteps.showsDialogText("Saved."));

        List<Object> trans = server.store().records("esspTrans");
        assertEquals(1, trans.size());
        Map<?, ?> saved = (Map<?, ?>) trans.get(0);
        assertEquals("compleaveent", saved.get("moduleType"));
        // The main JSON is only searched for the text 23.5, so the check holds however the fields
        // around it are ordered.
        assertTrue(String.valueOf(saved.get("mainJson")), String.valueOf(saved.get("mainJson")).contains("23.5"));
    }
}
