package com.zaldator.m18erptrdg;

import static org.junit.Assert.assertEquals;


import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.zaldator.m18core.activity.HomeActivity;
import com.zaldator.m18erptrdg.activity.PosScanProductActivity;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * The link to a till outlives the screen: leaving the scanner keeps it, the next visit goes straight to the product
 * scanner, and logging out ends it on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PosLinkRulesTest extends LoginTestBase {

    @Test
    public void theLinkIsKeptUntilLogout() {
        ZXingScannerView camera = PosSteps.openTillScanner(steps, server.getBaseUrl());
        camera.onDecoded(new Result("POS-TILL-02", null, null, BarcodeFormat.QR_CODE));
        PosScanProductActivity products = steps.host.runUntil(PosScanProductActivity.class, 4000);

        // back leaves the POS screens without ending the link
        LoginSteps.tap(products.findViewById(R.id.iv_back));
        steps.host.runUntil(HomeActivity.class, 3000);
        assertEquals(true, till("POS-TILL-02").get("linked"));

        // the saved link opens the product scanner at once
        steps.openFromErpGrid("POS Scanner");
        products = steps.host.runUntil(PosScanProductActivity.class, 4000);
        LoginSteps.tap(products.findViewById(R.id.iv_back));
        steps.host.runUntil(HomeActivity.class, 3000);

        steps.logoutFromHome();
        steps.host.run(1000);
        assertEquals(false, till("POS-TILL-02").get("linked"));
    }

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
