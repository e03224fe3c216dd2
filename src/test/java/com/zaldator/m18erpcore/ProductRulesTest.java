/*
 * Opens the ERP product screen as a manager, for whom one business entity carries an access
 * message, so that entity's products must be missing. It then scans two JSON QR codes, one naming
 * the product under data.proId and one at the top level. Each scan must narrow the list to that
 * single product. scan taps the scan icon, passes the code straight to the scanner view as a QR
 * result, and waits before the screen is read.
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
public class ProductRulesTest extends LoginTestBase {

    private void scan(String code) {
        steps.click(R.id.iv_scans);
        steps.host.run(500);
        // The scanner view is looked up again after each tap, from whichever activity is current
        // then.
        ZXingScannerView scanner = steps.host.current().findViewById(R.id.view_scanner);
        scanner.onDecoded(new Result(code, null, null, BarcodeFormat.QR_CODE));
        steps.host.run(1500);
    }

    /**
     * A business entity whose product setting carries an access message for the user is left out of
     * the enquiry; a scanned JSON code gives the product by data.proId or by a top-level proId.
     */
    @Test
    public void deniedEntityIsLeftOutAndJsonCodesGiveTheProduct() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        steps.openErpActivity(server.getBaseUrl(), "manager", "manager123", "Product", ProductActivity.class);
        List<String> list = steps.screen();
        assertTrue(steps.host.describe(), list.contains("MaterialTextView: Office chair(P-1001)"));
        // Admin sees this product in the product enquiry test, so its absence here comes from the
        // manager's denied entity.
        assertFalse(steps.host.describe(), list.contains("MaterialTextView: Steel frame(M-2001)"));

        scan("{\"data\":{\"proId\":\"P-1002\"}}");
        List<String> nested = steps.screen();
        assertTrue(steps.host.describe(), nested.contains("MaterialTextView: Standing desk(P-1002)"));
        assertFalse(steps.host.describe(), nested.contains("MaterialTextView: Office chair(P-1001)"));

        // The second scan starts from the first scan's filtered list. The earlier product coming
        // back and the scanned-before one leaving show that each scan replaces the filter.
        scan("{\"proId\":\"P-1001\"}");
        List<String> top = steps.screen();
        assertTrue(steps.host.describe(), top.contains("MaterialTextView: Office chair(P-1001)"));
        assertFalse(steps.host.describe(), top.contains("MaterialTextView: Standing desk(P-1002)"));
    }
}
