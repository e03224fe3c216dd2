package com.zaldator.m18workflow;

import static org.junit.Assert.assertEquals;

import com.zaldator.m18mobile.LoginTestBase;
import com.zaldator.m18mobile.LoginSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorkflowDocumentTest extends LoginTestBase {

    /** Detail > Document: the record's printout opens in the PDF viewer. */
    @Test
    public void documentOpensInThePdfViewer() {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        WorkflowDetailSteps.openDetail(steps, "Purchase order approval");
        LoginSteps.clickItem(steps.host.current().findViewById(R.id.bnv_operation), "Document");
        steps.host.run(3000);

        assertEquals(steps.host.describe(), "com.zaldator.m18base.activity.PdfPreviewActivity",
                steps.host.current().getClass().getName());
    }
}
