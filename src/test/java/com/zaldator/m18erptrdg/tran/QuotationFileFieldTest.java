/*
 * Opens a sales quotation's Other Info tab, finds its attachment field and taps its folder icon,
 * which starts a file chooser for a result. The tap has to come before
 * getNextStartedActivityForResult, because that reads the request the tap started. The test then
 * answers that request with a file it writes into the cache, and checks two things: that the
 * newest recorded upload carries the file's name, and that the field itself shows that name.
 */
package com.zaldator.m18erptrdg.tran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldator.m18erptrdg.activity.SalesQuotationActivity;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;
import com.zaldator.stub.server.MediaRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * ERP > Sales Quotation > Other Info: a file picked for the attachment field is uploaded, and the field shows the
 * stored file's name, which the server sends with the file.
 */
@RunWith(RobolectricTestRunner.class)
public class QuotationFileFieldTest extends LoginTestBase {

    @Test
    public void pickedFileShowsItsName() throws Exception {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        TranSteps.openDocument(steps, "Sales Quotation", SalesQuotationActivity.class, "Hong Kong Company", "Customer");
        steps.clickText("Other Info");
        steps.host.run(500);
        // the attachment field is the tab's last
        RecyclerView remarks = steps.host.current().findViewById(com.zaldator.m18erptrdg.R.id.rv_remarks);
        // Scrolling to the adapter's last position binds that row, so the attachment field's views
        // are in the hierarchy before the label is searched for.
        remarks.scrollToPosition(remarks.getAdapter().getItemCount() - 1);
        steps.host.run(300);

        View field = steps.waitForText("Attachment");
        // The label found is a view inside the FileField; walking up the parents reaches the
        // field, so the folder icon is then looked up in this field only.
        while (!(field instanceof com.zaldator.m18base.custom.field.fileField.FileField)) {
            field = (View) field.getParent();
        }
        View folder = field.findViewById(com.zaldator.m18base.R.id.iv_folder);
        LoginSteps.tap(folder);

        // the system file picker answers with the file the user picked
        Activity screen = steps.host.current();
        File picked = new File(screen.getCacheDir(), "terms.pdf");
        // The file is given content so the upload carries bytes; ISO-8859-1 writes each character
        // as one byte.
        Files.write(picked.toPath(), "%PDF-1.4 terms".getBytes(StandardCharsets.ISO_8859_1));
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        // The reply goes straight to the activity with RESULT_OK and the file's URI as its data,
        // as the picker's answer would.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        steps.waitForText("terms.pdf");
        List<MediaRoutes.Upload> uploads = MediaRoutes.uploads();
        // Only the last upload is checked, as it is the one this pick made.
        assertEquals("terms.pdf", uploads.get(uploads.size() - 1).name);
        assertTrue(steps.host.describe(), LoginSteps.findText(field, "terms.pdf").isShown());
    }
}
