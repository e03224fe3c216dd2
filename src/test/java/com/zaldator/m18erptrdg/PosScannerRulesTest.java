package com.zaldator.m18erptrdg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/** A code that is no till of the server links nothing: the scanner says so and goes on scanning. */
@RunWith(RobolectricTestRunner.class)
public class PosScannerRulesTest extends LoginTestBase {

    @Test
    public void anUnknownTillCodeIsRefusedAndTheScannerGoesOn() {

        ZXingScannerView camera = PosSteps.openTillScanner(steps, server.getBaseUrl());
        camera.onDecoded(new Result("NOT-A-TILL", null, null, BarcodeFormat.QR_CODE));
        steps.host.run(1500);

        assertTrue(steps.host.describe(), steps.screen().toString()
                .contains("Could not link to the POS,please scan again"));
        for (Object o : server.store().records("trdgPosTills")) {
            assertEquals(false, ((Map<?, ?>) o).get("linked"));
        }
        // the preview runs again: the next code seen is handed on
        camera.onDecoded(new Result("POS-TILL-02", null, null, BarcodeFormat.QR_CODE));
        steps.host.run(1000);
        assertEquals(true, ((Map<?, ?>) server.store().records("trdgPosTills").get(1)).get("linked"));
    }
}
