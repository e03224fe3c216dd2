package com.zaldator.m18workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorkflowFormSaveTest extends LoginTestBase {

    /** Detail > an editable field changed > Save: the record holds the new value. */
    @Test
    public void changedFieldIsSavedToTheRecord() {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        WorkflowDetailSteps.openDetail(steps, "Customer credit limit");
        WorkflowDetailSteps.editField(steps, "creditLimit", "45000");
        WorkflowDetailSteps.save(steps);
        steps.host.run(1500);

        assertEquals("45000", String.valueOf(WorkflowDetailSteps.recordRow(server, "cust", 21).get("creditLimit")));
        assertTrue(LoginSteps.dialogTexts().toString(), LoginSteps.showsDialogText("Saved"));
    }
}
