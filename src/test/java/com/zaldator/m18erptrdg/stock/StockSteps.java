package com.zaldator.m18erptrdg.stock;


import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.zaldator.m18base.custom.scan.Activity.ScanPreviewActivity;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.activity.StockTakeActivity;
import com.zaldator.m18mobile.LoginSteps;

import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** Steps the stock take tests share: open a stock take for an entity, scan a bar code with the camera. */
final class StockSteps {

    private StockSteps() {
    }

    /** ERP > Stock Take, then the business entity; waits for the stock take's header. */
    static void openStockTake(LoginSteps steps, String entity) {
        steps.openErpModule("Stock Take");
        steps.host.runUntil(StockTakeActivity.class, 3000);
        steps.waitForText(entity);
        steps.clickText(entity);
        steps.waitForText("Stock Take");
    }

    /** The lines tab's Scan Product: the camera reads code, and the stock take shows again. */
    static void scan(LoginSteps steps, String code) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        LoginSteps.tap(steps.view(R.id.scan_product));
        ScanPreviewActivity camera = steps.host.runUntil(ScanPreviewActivity.class, 3000);
        camera.cameraManager.onFrameAnalysed(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888),
                Collections.singletonList(new Barcode(code, new Rect(0, 0, 10, 10))));
        steps.host.runUntil(StockTakeActivity.class, 3000);
    }
}
