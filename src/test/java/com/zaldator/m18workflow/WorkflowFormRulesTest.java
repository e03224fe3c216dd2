package com.zaldator.m18workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldator.m18mobile.AppHost;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorkflowFormRulesTest extends LoginTestBase {

    /** A required field left empty: Save is refused and the record keeps its value. */
    @Test
    public void emptyRequiredFieldIsRefused() {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        WorkflowDetailSteps.openDetail(steps, "Customer credit limit");
        WorkflowDetailSteps.editField(steps, "desc", "");
        WorkflowDetailSteps.save(steps);

        assertEquals("Wing Tai Trading", WorkflowDetailSteps.recordRow(server, "cust", 21).get("desc"));
        assertTrue(steps.host.describe(), AppHost.texts(steps.host.current().getWindow().getDecorView()).toString()
                .contains(LoginSteps.str(R.string.m18workflow_required_field_is_empty)));
    }
}
