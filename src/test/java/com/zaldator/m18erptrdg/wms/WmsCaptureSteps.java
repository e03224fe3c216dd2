package com.zaldator.m18erptrdg.wms;

import android.app.Activity;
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

    /** A code of barcode format 502 (STUC, stock in summed by product): product P001, quantity 1, its unique code. */
    public static String unique(String uniqueCode) {
        return "{\"formatId\":502,\"barcode\":\"P001\",\"uniqueCode\":\"" + uniqueCode + "\",\"data\":{\"proId\":\"P001\",\"qty\":1}}";
    }

    private WmsCaptureSteps() {
    }

    /** Logs in, opens ERP > WMS Data Capture, picks the business entity and the location, and uses the PDA's scanner. */
    public static void openAtLocation(LoginSteps steps, ErpStubServer server) {
        openAtLocation(steps, server, "WMS Data Capture", WmsDataCaptureActivity.class);
    }

    /** The same from the ERP cell module, which opens activity (the smart or the basic capture). */
    public static void openAtLocation(LoginSteps steps, ErpStubServer server, String module, Class<? extends Activity> activity) {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        steps.openErpModule(module);
        steps.host.runUntil(activity, 3000);
        steps.host.run(800);
        steps.clickText("Hong Kong Company");
        steps.host.run(800);
        steps.clickText("Main warehouse");
        steps.host.run(800);
        steps.click(R.id.pda);
        steps.host.run(500);
    }

    /** From the launcher: the stock-in code scanned at the main warehouse and its group (STIN) opened. */
    public static void openStockInGroup(LoginSteps steps, ErpStubServer server) {
        openAtLocation(steps, server);
        scan(steps, STOCK_IN_CODE);
        steps.click(R.id.card_wms_group);
        steps.host.run(800);
    }

    /** From the launcher: these unique codes of format STUC scanned at the main warehouse, their group and line opened. */
    public static void openUniqueCodeLine(LoginSteps steps, ErpStubServer server, String... uniqueCodes) {
        openUniqueCodeGroup(steps, server, uniqueCodes);
        steps.click(R.id.layout_data);
        steps.host.run(800);
    }

    /** From the launcher: these unique codes of format STUC scanned at the main warehouse and their group opened. */
    public static void openUniqueCodeGroup(LoginSteps steps, ErpStubServer server, String... uniqueCodes) {
        openAtLocation(steps, server);
        for (String code : uniqueCodes) {
            scan(steps, unique(code));
        }
        steps.click(R.id.card_wms_group);
        steps.host.run(800);
    }

    /** The hardware scanner types the code into the bar code box and ends it with Enter. */
    public static void scan(LoginSteps steps, String code) {
        EditText box = steps.view(R.id.sv_bar_code).findViewById(com.zaldator.m18base.R.id.et_search);
        box.setText(code);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        steps.host.run(1500);
    }

    /** Upload (every group selected) > Upload > Confirm in the dialog (today, the user). */
    public static void uploadAll(LoginSteps steps) {
        pause();
        steps.click(R.id.iv_upload);
        pause();
        steps.click(R.id.tv_upload);
        steps.host.run(300);
        steps.clickText(LoginSteps.str(com.zaldator.m18base.R.string.m18base_btn_confirm));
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
