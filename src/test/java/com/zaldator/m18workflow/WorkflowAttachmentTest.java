package com.zaldator.m18workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zaldator.m18base.fragment.AttachFragment;
import com.zaldator.m18mobile.AppHost;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WorkflowAttachmentTest extends LoginTestBase {

    /** Detail > action sheet > Add attachment > a picked file > save: the file is uploaded and joins the instance's attachments. */
    @Test
    public void pickedFileIsUploadedToTheInstance() throws Exception {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        WorkflowDetailSteps.openActionOf(steps, "Purchase order approval", "Add attachment");

        // the system file picker answers with the file the user picked
        Activity detail = steps.host.current();
        File picked = new File(detail.getCacheDir(), "quote.pdf");
        Files.write(picked.toPath(), "%PDF-1.4 quote".getBytes(StandardCharsets.ISO_8859_1));
        ShadowActivity.IntentForResult request = shadowOf(detail).getNextStartedActivityForResult();
        shadowOf(detail).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        steps.host.run(1000);

        for (Fragment f : ((FragmentActivity) steps.host.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof AttachFragment) {
                LoginSteps.tap(f.requireView().findViewById(com.zaldator.m18base.R.id.iv_save));
            }
        }
        steps.host.run(3000);

        List<?> attachments = (List<?>) WorkflowDetailSteps.instance(server, 3002).get("attachments");
        assertEquals(1, attachments.size());
        Map<?, ?> file = (Map<?, ?>) attachments.get(0);
        assertEquals("quote.pdf", file.get("code"));
        assertEquals(14L, ((Number) file.get("fileSize")).longValue());
        assertEquals("admin", file.get("author"));
        // back on the item's detail, with no prompt left open
        assertTrue(LoginSteps.dialogTexts().toString(), LoginSteps.dialogTexts().isEmpty());
        assertTrue(steps.host.describe(), AppHost.texts(steps.host.current().getWindow().getDecorView()).contains("MaterialTextView: PO0045"));
    }
}
