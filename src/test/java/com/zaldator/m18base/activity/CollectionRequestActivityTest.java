/*
 * Checks "Save as" for a shared file. A file placed in the app's "share" folder is named by the
 * extra "fileName". On launch the activity asks the system picker to create a document with that
 * title and a PDF type. When the picker's result comes back, the file's bytes are written to the
 * chosen Uri and the activity finishes.
 */
package com.zaldator.m18base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zaldator.m18mobile.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** "Save as": the shared file is written into the document the user creates in the system picker. */
@RunWith(RobolectricTestRunner.class)
public class CollectionRequestActivityTest {

    @Test
    public void sharedFileIsSavedWhereTheUserChose() throws Exception {
        AppHost host = new AppHost();
        host.launch();
        host.run(2000);
        // The file lives in filesDir/share, where the activity looks up the name passed in the
        // extra.
        File shared = new File(new File(RuntimeEnvironment.getApplication().getFilesDir(), "share"), "report.pdf");
        shared.getParentFile().mkdirs();
        Files.write(shared.toPath(), "%PDF-1.4 report".getBytes(StandardCharsets.UTF_8));

        Intent open = new Intent(RuntimeEnvironment.getApplication(), CollectionRequestActivity.class);
        open.putExtra("fileName", "report.pdf");
        Activity activity = host.open(open);

        // The activity starts the create-document picker as soon as it opens, so the intent is
        // already there to inspect.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.intent.getAction());
        assertEquals("application/pdf", picker.intent.getType());
        assertEquals("report.pdf", picker.intent.getStringExtra(Intent.EXTRA_TITLE));

        // the document the user created in the picker
        Uri chosen = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADownload%2Freport.pdf");
        ByteArrayOutputStream document = new ByteArrayOutputStream();
        // Every stream the app opens for writing to the chosen Uri goes into this buffer, so the
        // written content can be compared directly.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStream(chosen, document);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(chosen));
        host.run(300);

        assertEquals("%PDF-1.4 report", new String(document.toByteArray(), StandardCharsets.UTF_8));
        // After writing, the activity finishes by itself rather than waiting for the user.
        assertTrue(activity.isFinishing());
    }
}
