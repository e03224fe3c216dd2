package com.zaldator.m18workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.DialogFieldHelper;
import com.zaldator.m18mobile.FileOpenUtil;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.widget.TextView;

@RunWith(RobolectricTestRunner.class)
public class WorkflowAttachmentPasswordTest extends LoginTestBase {

    /** A protected attachment asks for its password; a wrong one is refused and nothing is saved. */
    @Test
    public void wrongPasswordIsRefused() {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        WorkflowDetailSteps.downloadAttachment(steps, "Customer credit limit", "Signed contract");
        DialogFieldHelper.getInputField((ConfirmDialog) LoginSteps.topDialog()).setText("guess");
        steps.clickText("Submit");
        steps.host.run(2000);

        assertEquals("Download failed", ((TextView) steps.view(R.id.tv_download)).getText().toString());
        assertFalse(FileOpenUtil.getDownloadFile(steps.host.current(), "cust___9102.txt").exists());
    }
}
