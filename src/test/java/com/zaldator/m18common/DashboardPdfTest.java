/*
 * Drives a dashboard from login to a PDF export, then checks both the dialog that offers the saved
 * document and the bytes of the file on disk. CommonSteps.openDashboards does the login and the
 * home-grid tap; the detail's table view supplies the action icon that opens the export menu.
 */
package com.zaldator.m18common;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;
import com.zaldator.m18mobile.StorageDirectory;
import com.zaldator.m18mobile.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DashboardPdfTest extends LoginTestBase {

    /** A dashboard whose menu allows PDF: the share sheet's PDF saves the exported document and offers to open it. */
    @Test
    public void exportsADashboardAsPdf() throws Exception {
        CommonSteps.openDashboards(steps, server.getBaseUrl());
        // Confirming the filter with no keyword loads the whole dashboard list, so the named row
        // exists to be clicked.
        steps.click(R.id.btn_confirm_filter);
        steps.host.run(1500);
        LoginSteps.clickItem(steps.host.current().findViewById(R.id.rv_dashboard), "Sales overview");
        steps.host.run(1500);

        View detail = steps.topFragmentView();
        // The table view has to be on first; its action icon is what opens the menu with the
        // export entries.
        tap(detail.findViewById(R.id.btn_table));
        tap(detail.findViewById(R.id.iv_action_table));
        steps.clickText("Download PDF");
        steps.host.run(1500);

        assertTrue(steps.host.describe(), LoginSteps.showsDialogText("Sales overview.pdf"));
        // The dialog and the file on disk are both checked, so a dialog shown for a file that was
        // never written still fails.
        File saved = new File(StorageUtils.getDirectory(RuntimeEnvironment.getApplication(), StorageDirectory.DOWNLOAD),
                "Sales overview.pdf");
        // ISO-8859-1 turns each byte into exactly one char, so the header check works whatever
        // binary follows it.
        assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
    }

    /**
     * Each tap gets a short run so its UI change lands before the next tap.
     */
    private void tap(View v) {
        LoginSteps.tap(v);
        steps.host.run(300);
    }
}
