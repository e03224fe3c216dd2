package com.zaldator.m18erptrdg.wms;

import android.view.KeyEvent;
import android.widget.EditText;

import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.activity.WmsDataCaptureActivity;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.stub.server.ErpStubServer;

/** Steps the WMS data capture tests share. */
public final class WmsCaptureSteps {

    /** A code of barcode format 501 (STIN, stock in): product P001, quantity 2. */
    public static final String STOCK_IN_CODE = "{\"formatId\":501,\"barcode\":\"P001\",\"data\":{\"proId\":\"P001\",\"qty\":2}}";

    private WmsCaptureSteps() {
    }

    /** Logs in, opens ERP > WMS Data Capture, picks the business entity and the location, and uses the PDA's scanner. */
    public static void openAtLocation(LoginSteps steps, ErpStubServer server) {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        steps.openErpModule("WMS Data Capture");
        steps.host.runUntil(WmsDataCaptureActivity.class, 3000);
        steps.host.run(800);
        steps.clickText("Hong Kong Company");
        steps.host.run(800);
        steps.clickText("Main warehouse");
        steps.host.run(800);
        steps.click(R.id.pda);
        steps.host.run(500);
    }

    /** The hardware scanner types the code into the bar code box and ends it with Enter. */
    public static void scan(LoginSteps steps, String code) {
        EditText box = steps.view(R.id.sv_bar_code).findViewById(com.zaldator.m18base.R.id.et_search);
        box.setText(code);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        steps.host.run(1500);
    }

    /** The buttons take one tap a second (ThrottledClickListener reads the wall clock). */
    public static void pause() {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
