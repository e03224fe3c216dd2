/*
 * Grants the camera, opens the ERP product screen as admin, and checks the list. It then opens the
 * scanner and hands the view a decoded EAN-13 result directly, expecting only the matching product
 * to remain. Finally it opens that product and checks its code, warehouse and stock quantity.
 */
package com.zaldator.m18erpcore;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.zaldator.m18erpcore.activity.ProductActivity;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

@RunWith(RobolectricTestRunner.class)
public class ProductEnquiryTest extends LoginTestBase {

    /** ERP > Product: the product list, a scanned bar code narrows it, a tap shows the product's stock. */
    @Test
    public void productListBarcodeAndDetailWithStock() {
        // Granted before login, so the permission is in place whenever the scanner view asks for
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        steps.openErpActivity(server.getBaseUrl(), "admin", "admin123", "Product", ProductActivity.class);
        List<String> list = steps.screen();
        assertTrue(steps.host.describe(), list.contains("MaterialTextView: Office chair(P-1001)"));
        assertTrue(steps.host.describe(), list.contains("MaterialTextView: Steel frame(M-2001)"));

        // The camera hands in the standing desk's bar code.
        steps.click(R.id.iv_scans);
        steps.host.run(500);
        ZXingScannerView scanner = steps.host.current().findViewById(R.id.view_scanner);
        // onDecoded is called as if the scanner had decoded a frame; the result carries only the
        // text and format, with no raw bytes or points.
        scanner.onDecoded(new Result("4891234500024", null, null, BarcodeFormat.EAN_13));
        steps.host.run(1500);
        List<String> scanned = steps.screen();
        assertTrue(steps.host.describe(), scanned.contains("MaterialTextView: Standing desk(P-1002)"));
        // The scan must replace the list, not add to it, so the product listed before must be
        // gone.
        assertFalse(steps.host.describe(), scanned.contains("MaterialTextView: Office chair(P-1001)"));

        steps.clickText("Standing desk(P-1002)");
        steps.host.run(1500);
        List<String> detail = steps.screen();
        assertTrue(steps.host.describe(), detail.contains("MaterialTextView: P-1002"));
        assertTrue(steps.host.describe(), detail.contains("MaterialTextView: Kwun Tong warehouse(WH-A)"));
        // The stock is expected with quantity and unit in one text, next to the warehouse it is
        // held in.
        assertTrue(steps.host.describe(), detail.contains("MaterialTextView: 12 PCS"));
    }
}
