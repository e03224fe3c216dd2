/*
 * Opens Document Management, confirms the unfiltered list and checks that one document is listed
 * above another and a third is present. It then opens one document, taps its download icon and
 * reads the saved file from the app's external downloads folder to compare its contents exactly.
 */
package com.zaldator.m18common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zaldator.m18common.activity.DMSActivity;
import com.zaldator.m18mobile.AppHost;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DmsTest extends LoginTestBase {

    /** Home > Document Management: the documents, newest first; open one and download it. */
    @Test
    public void listsDocumentsAndDownloadsOne() throws Exception {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        steps.host.run(3000);
        LoginSteps.clickItem(steps.host.current().findViewById(com.zaldator.m18core.R.id.rv_home), "Document Management");
        steps.host.run(1500);
        // Pins that the home tap reached the document activity before the list is used.
        assertTrue(steps.host.describe(), steps.host.current() instanceof DMSActivity);

        // Confirming the filter with no keyword loads every document.
        steps.click(R.id.btn_confirm_filter);
        steps.host.run(1500);
        List<String> list = AppHost.texts(steps.host.current().getWindow().getDecorView());
        // Texts come in view-tree order, so a lower index means listed higher, which is the
        // newest-first order the test expects.
        assertTrue(steps.host.describe(), list.indexOf("MaterialTextView: Price list") < list.indexOf("MaterialTextView: Staff handbook"));
        assertTrue(steps.host.describe(), list.contains("MaterialTextView: Salary scale"));

        LoginSteps.clickItem(steps.host.current().findViewById(R.id.rv_dms), "Price list");
        steps.host.run(1500);
        View detail = steps.topFragmentView();
        // The detail shows the document's file type.
        assertTrue(steps.host.describe(), AppHost.texts(detail).contains("MaterialTextView: txt"));

        LoginSteps.tap(detail.findViewById(R.id.iv_download));
        steps.host.run(1500);
        // The status text changes to "Downloaded" once the file is written.
        assertTrue(steps.host.describe(), AppHost.texts(detail).contains("MaterialTextView: Downloaded"));
        // The download is saved as 7003.txt, not under the document's title.
        File file = new File(steps.host.current().getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "7003.txt");
        // Exact content, line break included, so a truncated or re-encoded file fails.
        assertEquals("item,price\nWidget,5", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }
}
