package com.zaldator.m18workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WorkflowDocumentShareTest extends LoginTestBase {

    /** Detail > Document of an item whose printout may be shared > Share: the PDF goes to the share sheet. */
    @Test
    public void documentIsShared() {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        WorkflowDetailSteps.openDetail(steps, "Customer credit limit");
        LoginSteps.clickItem(steps.host.current().findViewById(R.id.bnv_operation), "Document");
        steps.host.run(3000);

        View share = steps.host.current().findViewById(com.zaldator.m18base.R.id.iv_share);
        LoginSteps.tap(share);

        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, sent.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) sent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }
}
