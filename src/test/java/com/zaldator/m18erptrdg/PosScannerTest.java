/*
 * Runs the POS scanner from the till link to the disconnect. PosSteps opens the till camera, and a
 * decoded QR code POS-TILL-01 leads to PosScanProductActivity while that till is marked linked in
 * the server's store. One code is picked from a frame holding two and sent to the till, then the
 * disconnect button clears the link and returns to HomeActivity. The till helper reads the till
 * records straight from the store to check each step.
 */
package com.zaldator.m18erptrdg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.zaldator.m18core.R;
import com.zaldator.m18core.activity.HomeActivity;
import com.zaldator.m18erptrdg.activity.PosScanProductActivity;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/** ERP > POS Scanner: the till's code links the phone to the till; scanned products go to it; disconnect ends the link. */
@RunWith(RobolectricTestRunner.class)
public class PosScannerTest extends LoginTestBase {

    @Test
    public void scanTheTillThenSendAProductAndDisconnect() {

        ZXingScannerView camera = PosSteps.openTillScanner(steps, server.getBaseUrl());
        camera.onDecoded(new Result("POS-TILL-01", null, null, BarcodeFormat.QR_CODE));
        PosScanProductActivity products = steps.host.runUntil(PosScanProductActivity.class, 4000);
        assertEquals(true, till("POS-TILL-01").get("linked"));

        // the scan button turns the analyser on; the camera's next frame shows two product codes
        LoginSteps.tap(products.findViewById(com.zaldator.m18erptrdg.R.id.tv_scan));
        // The frame holds a plain code and a JSON code at separate rectangles; only P-1001 is then
        // picked from result_point_view, so only that code should reach the till.
        products.cameraManager.onFrameAnalysed(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888),
                Arrays.asList(new Barcode("P-1001", new Rect(0, 0, 10, 10)), new Barcode("{\"proId\":\"P-2002\",\"qty\":3}", new Rect(20, 20, 30, 30))));
        steps.host.run(200);
        LoginSteps.clickItem(products.findViewById(com.zaldator.m18erptrdg.R.id.result_point_view), "P-1001");
        steps.host.run(500);
        // The till's scans list must hold exactly one entry, with barCode P-1001, and nothing from
        // the JSON code.
        assertEquals("[{barCode=P-1001}]", String.valueOf(till("POS-TILL-01").get("scans")));

        // the scanner opens again for the next product; its disconnect button ends the link
        PosScanProductActivity again = steps.host.runUntil(PosScanProductActivity.class, 4000);
        LoginSteps.tap(again.findViewById(com.zaldator.m18erptrdg.R.id.tv_disconnect));
        steps.host.run(1000);
        assertEquals(false, till("POS-TILL-01").get("linked"));
        assertTrue(steps.host.describe(), steps.host.current() instanceof HomeActivity);
    }

    /**
     * Returns the till record whose code matches, and fails the test with an AssertionError when
     * no record carries it.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> till(String code) {
        for (Object o : server.store().records("trdgPosTills")) {
            Map<String, Object> till = (Map<String, Object>) o;
            if (code.equals(till.get("code"))) {
                return till;
            }
        }
        throw new AssertionError("no till " + code);
    }
}
