/*
 * Checks adding an attachment to an existing leave through the system file picker. The enquiry
 * detail of 6 July 2026 (month index 6) is opened and add-attachment is tapped. The picker's
 * answer is simulated by writing a small file to the cache and returning it as the result of the
 * activity the tap started. Two saves follow, and application 3 in the store must then hold one
 * attachment described by the file name.
 */
package com.zaldator.m18leaveessp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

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
public class LeaveEnquiryAttachTest extends LoginTestBase {

    /** A file picked on LA2026-0003 (6 Jul 2026), which allows attachments, is saved to the application. */
    @Test
    public void employeeAddsAttachmentToExistingLeave() throws Exception {
        LeaveSteps.openEnquiryDay(steps, server.getBaseUrl(), 2026, 6, 6);
        View add = LeaveSteps.pageView(steps, R.id.ll_add_attach);
        LoginSteps.tap(add);
        steps.host.run(300);

        // the system file picker answers with the file the user picked
        Activity enquiry = steps.host.current();
        File picked = new File(enquiry.getCacheDir(), "letter.pdf");
        Files.write(picked.toPath(), "%PDF-1.4 letter".getBytes(StandardCharsets.ISO_8859_1));
        // The tap must have started an activity for result; its request intent is fed back so the
        // enquiry activity receives the answer as if the picker returned it.
        ShadowActivity.IntentForResult request = shadowOf(enquiry).getNextStartedActivityForResult();
        shadowOf(enquiry).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        steps.host.run(2000);
        steps.click(R.id.iv_save); // the attachment's editor
        steps.host.run(1000);
        assertTrue(steps.host.describe(), steps.view(R.id.iv_save).isShown());
        steps.click(R.id.iv_save); // the day's detail
        steps.host.run(3000);

        List<?> attachments = (List<?>) LeaveSteps.leaveApp(server, 3).get("attachments");
        assertEquals(1, attachments.size());
        assertEquals("letter.pdf", ((Map<?, ?>) attachments.get(0)).get("desc"));
    }
}
