package com.zaldator.m18workflow;

import static org.junit.Assert.assertTrue;

import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;
import com.zaldator.m18workflow.fragment.WorkflowFooterTableFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorkflowFooterTableTest extends LoginTestBase {

    /** Detail > the footer table's tab: its rows show. */
    @Test
    public void footerTableShowsItsRows() {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        WorkflowDetailSteps.openDetail(steps, "Customer credit limit");
        steps.clickText("Contacts");
        steps.host.run(1000);

        WorkflowFooterTableFragment table = (WorkflowFooterTableFragment) WorkflowDetailSteps.detail(steps).fragments.get(1);
        assertTrue(steps.host.describe(), table.isVisible() && LoginSteps.findText(table.requireView(), "Amy Lau") != null);
        assertTrue(steps.host.describe(), WorkflowDetailSteps.scrollTo(steps, table.rvLog, "Ben Ho") != null);
    }
}
