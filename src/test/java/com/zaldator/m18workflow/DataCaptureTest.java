/*
 * Drives the Realtime Data Capture module through two scans. The first code lists three tasks; a
 * row Cancel and the batch Cancel each remove tasks from that list. The second code lists a single
 * purchase order task, which is passed from the list and then checked in the server's workflow
 * instances. Camera permission is granted after login and before the scanner is opened.
 */
package com.zaldator.m18workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.zaldator.m18mobile.AppHost;
import com.zaldator.m18mobile.LoginTestBase;
import com.zaldator.m18workflow.activity.DataCaptureActivity;
import com.zaldator.m18workflow.activity.ScanDataCaptureActivity;
import com.zaldator.m18mobile.LoginSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DataCaptureTest extends LoginTestBase {

    /** Data Capture module: a scanned workflow QR code lists the task it names; passing it there passes the instance. */
    @Test
    public void scannedCodeListsTheTaskAndPassingItPassesTheInstance() {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        steps.host.run(1500);
        steps.openHomeCell("Realtime Data Capture");
        steps.host.run(1000);
        assertTrue(steps.host.describe(), steps.host.current() instanceof DataCaptureActivity);

        // A code naming three tasks: tick the second, cancel the first row; batch Cancel then drops the ticked task.
        steps.click(com.zaldator.m18base.R.id.iv_scan);
        steps.host.run(1000);
        ((ScanDataCaptureActivity) steps.host.current()).mScannerView.onDecoded(new Result("#bpmqrcode#0", null, null, BarcodeFormat.QR_CODE));
        steps.host.run(2000);
        RecyclerView tasks = steps.host.current().findViewById(R.id.rv_data_capture);
        // The task to tick lies further down the list, so rowOf swipes down until it shows.
        LoginSteps.tap(rowOf(tasks, "Purchase order approval", 1).findViewById(R.id.cb_check));
        // The row Cancel removes Customer credit limit alone; the ticked Purchase order approval
        // stays until the batch Cancel.
        LoginSteps.tap(rowOf(tasks, "Customer credit limit", -1).findViewById(R.id.tv_cancel));
        steps.host.run(500);
        ViewGroup screen = (ViewGroup) tasks.getParent();
        // The view right after the list, in the same parent, holds the batch Cancel.
        LoginSteps.tap(screen.getChildAt(screen.indexOfChild(tasks) + 1).findViewById(R.id.tv_cancel)); // the batch bar's
        steps.host.run(500);
        // Three tasks minus the two cancelled leaves one, which must be Sales quotation approval.
        assertEquals(steps.host.describe(), 1, tasks.getAdapter().getItemCount());
        assertTrue(steps.host.describe(), AppHost.texts(tasks).toString().contains("Sales quotation approval"));

        steps.click(com.zaldator.m18base.R.id.iv_scan);
        steps.host.run(1000);
        ScanDataCaptureActivity scanner = (ScanDataCaptureActivity) steps.host.current();
        // This code ends with a carriage return and a line feed, and the checks that follow expect
        // it to list the purchase order approval all the same.
        scanner.mScannerView.onDecoded(new Result("#bpmqrcode#PO0045\r\n", null, null, BarcodeFormat.QR_CODE));
        steps.host.run(2000);
        assertTrue(steps.host.describe(), steps.host.current() instanceof DataCaptureActivity);
        android.view.View list = steps.host.current().findViewById(R.id.rv_data_capture);
        assertTrue(steps.host.describe(), AppHost.texts(list).toString().contains("Purchase order approval"));
        // Only the task this code names is listed.
        assertFalse(steps.host.describe(), AppHost.texts(list).toString().contains("Customer credit limit"));

        LoginSteps.clickItem(list, "Pass");
        steps.host.run(2000);
        // Passing the task must set insState of instance 3002 in the server's store to "passed",
        // and the task must then leave the list.
        assertEquals("passed", instance(3002).get("insState"));
        assertFalse(steps.host.describe(), AppHost.texts(list).toString().contains("Purchase order approval"));
    }

    /** The row of the list showing this text, swiping the list (1 down, -1 up) until it shows. */
    private View rowOf(RecyclerView list, String text, int direction) {
        // Each try looks for the text, and on a miss it scrolls by half the list's height before
        // the next try. For an 800 px list with direction -1, that is scrollBy(0, -400).
        View shows = steps.host.runUntil(() -> {
            View v = LoginSteps.findText(list, text);
            if (v == null) {
                list.scrollBy(0, direction * list.getHeight() / 2);
            }
            return v;
        });
        // A row that never shows fails here, with the screen described, instead of failing as a
        // null pointer on the next line.
        assertTrue("no row \"" + text + "\" on " + steps.host.describe(), shows != null);
        // The row is taken as the text view's direct parent, and the caller finds cb_check or
        // tv_cancel inside it.
        return (View) shows.getParent();
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> instance(long id) {
        for (Object o : server.store().records("workflowInstances")) {
            Map<String, Object> ins = (Map<String, Object>) o;
            // Ids are compared as long values through Number, so both an Integer id and a Long id
            // match.
            if (((Number) ins.get("wfInstanceId")).longValue() == id) return ins;
        }
        // A missing instance fails the test with its id.
        throw new AssertionError("no instance " + id);
    }
}
