package com.zaldator.m18workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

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

        steps.click(com.zaldator.m18base.R.id.iv_scan);
        steps.host.run(1000);
        ScanDataCaptureActivity scanner = (ScanDataCaptureActivity) steps.host.current();
        scanner.mScannerView.onDecoded(new Result("#bpmqrcode#PO0045\r\n", null, null, BarcodeFormat.QR_CODE));
        steps.host.run(2000);
        assertTrue(steps.host.describe(), steps.host.current() instanceof DataCaptureActivity);
        android.view.View list = steps.host.current().findViewById(R.id.rv_data_capture);
        assertTrue(steps.host.describe(), AppHost.texts(list).toString().contains("Purchase order approval"));
        assertFalse(steps.host.describe(), AppHost.texts(list).toString().contains("Customer credit limit"));

        LoginSteps.clickItem(list, "Pass");
        steps.host.run(2000);
        assertEquals("passed", instance(3002).get("insState"));
        assertFalse(steps.host.describe(), AppHost.texts(list).toString().contains("Purchase order approval"));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> instance(long id) {
        for (Object o : server.store().records("workflowInstances")) {
            Map<String, Object> ins = (Map<String, Object>) o;
            if (((Number) ins.get("wfInstanceId")).longValue() == id) return ins;
        }
        throw new AssertionError("no instance " + id);
    }
}
