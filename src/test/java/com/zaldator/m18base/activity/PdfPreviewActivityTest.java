package com.zaldator.m18base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.zaldator.m18base.R;
import com.zaldator.m18core.activity.HomeActivity;
import com.zaldator.m18mobile.FileOpenUtil;
import com.zaldator.m18mobile.HttpRequest;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Job: a saved quotation's printout is fetched from the server and opened in the PDF viewer the way the trading
 * screens do after a save (jrPrint/fetchPdf, the file and the server's canPrint flag handed to the viewer). The
 * viewer names the file and offers sharing; its pages stay empty here, as this host has no PDF renderer.
 */
@RunWith(RobolectricTestRunner.class)
public class PdfPreviewActivityTest extends LoginTestBase {

    @Test
    public void showsThePrintoutFetchedFromTheServer() throws Exception {
        HomeActivity home = steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        File file = new File(home.getExternalFilesDir(null), "QU0012.pdf");
        Bundle bundle = new Bundle();
        // the streamed body is saved while the call is open, as the trading screens' saveReportFile does
        HttpRequest.submitWorkflowRequest("qu", 12L, 0L).map(printout -> {
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(printout.body().bytes());
            }
            bundle.putSerializable("file", file);
            bundle.putBoolean("enableShare", Boolean.parseBoolean(printout.headers().get("canPrint")));
            return file;
        }).blockingFirst();
        FileOpenUtil.startPdfPreview(home, bundle);

        PdfPreviewActivity viewer = steps.host.runUntil(PdfPreviewActivity.class, 2000);
        assertEquals("QU0012.pdf", viewer.tvTitle.getText().toString());
        assertEquals(View.VISIBLE, viewer.ivShare.getVisibility());
        assertEquals(View.VISIBLE, viewer.ivRotation.getVisibility());
        assertNull(viewer.recyclerView.getAdapter());

        // turned to landscape (the rotate button, or the device), the viewer takes the change itself and keeps its file
        ActivityController<PdfPreviewActivity> turned =
                Robolectric.buildActivity(PdfPreviewActivity.class, viewer.getIntent()).setup();
        Configuration landscape = new Configuration(turned.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        assertEquals("QU0012.pdf", turned.configurationChange(landscape).get().tvTitle.getText().toString());

        // a preview opened without its file closes again, back to the printout
        FileOpenUtil.startPdfPreview(viewer, new Bundle());
        assertEquals(viewer, steps.host.run(1000));

        // a file that is no PDF: the viewer says it cannot open it, rather than showing no pages without a word
        File broken = new File(home.getExternalFilesDir(null), "broken.pdf");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write("not a PDF".getBytes());
        }
        ShadowToast.reset();
        FileOpenUtil.openPdfPreview(viewer, broken);
        steps.host.run(1000);
        assertEquals(viewer.getString(R.string.m18base_message_pdf_cannot_open), ShadowToast.getTextOfLatestToast());
    }
}
