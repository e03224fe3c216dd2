package com.zaldator.m18erptrdg.wmsbasic;

import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.activity.BasicWmsDataCaptureActivity;
import com.zaldator.m18erptrdg.wms.WmsCaptureSteps;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.stub.server.ErpStubServer;

/** Steps the basic WMS data capture tests share (the screen is a phone's, 360 x 740 dp, as the tests' @Config says). */
public final class WmsBasicSteps {

    private WmsBasicSteps() {
    }

    /** Logs in, opens ERP > WMS Data Capture (Basic), picks the business entity and the location, and uses the PDA's scanner. */
    public static void openAtLocation(LoginSteps steps, ErpStubServer server) {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        steps.openErpModule("WMS Data Capture (Basic)");
        steps.host.runUntil(BasicWmsDataCaptureActivity.class, 3000);
        steps.host.run(800);
        steps.clickText("Hong Kong Company");
        steps.host.run(800);
        steps.clickText("Main warehouse");
        steps.host.run(800);
        steps.click(R.id.pda);
        steps.host.run(500);
    }

    /** Add with no target yet: the barcode-format picker opens; Stock in is picked there. */
    public static void pickStockIn(LoginSteps steps) {
        steps.click(R.id.add_order);
        steps.host.run(1500);
        steps.clickText("Stock in");
        steps.host.run(1500);
    }

    /** Add with a target and a location: a new order group opens. */
    public static void addOrder(LoginSteps steps) {
        steps.click(R.id.add_order);
        steps.host.run(1500);
    }

    /** Back from a group screen to the capture screen. */
    public static void back(LoginSteps steps) {
        steps.click(R.id.iv_back);
        steps.host.run(800);
    }

    /** Upload (every group selected) > Upload > Confirm in the dialog (today, the user). */
    public static void uploadAll(LoginSteps steps) {
        WmsCaptureSteps.pause();
        steps.click(R.id.iv_upload);
        WmsCaptureSteps.pause();
        steps.click(R.id.tv_upload);
        steps.host.run(300);
        steps.clickText(LoginSteps.str(com.zaldator.m18base.R.string.m18base_btn_confirm));
        steps.host.run(1500);
    }
}
