package com.zaldator.m18erptrdg;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.zaldator.m18erptrdg.activity.PosScannerActivity;
import com.zaldator.m18mobile.LoginSteps;

import org.robolectric.RuntimeEnvironment;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/** The POS tests' way in: from the launcher as admin, camera allowed, ERP > POS Scanner; its till-code camera. */
final class PosSteps {

    private PosSteps() {
    }

    static ZXingScannerView openTillScanner(LoginSteps steps, String serverUrl) {
        steps.loginFromLauncher(serverUrl, "admin", "admin123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        steps.openErpModule("POS Scanner");
        PosScannerActivity pos = steps.host.runUntil(PosScannerActivity.class, 3000);
        steps.host.run(500);
        return pos.findViewById(R.id.view_scanner);
    }
}
