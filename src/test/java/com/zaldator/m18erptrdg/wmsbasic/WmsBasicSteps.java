package com.zaldator.m18erptrdg.wmsbasic;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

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
        WmsCaptureSteps.openAtLocation(steps, server, "WMS Data Capture (Basic)", BasicWmsDataCaptureActivity.class);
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

    /** From the launcher: a new Stock in order at the main warehouse, with the scanner's code in its group. */
    public static void openOrderWith(LoginSteps steps, ErpStubServer server, String code) {
        openAtLocation(steps, server);
        pickStockIn(steps);
        addOrder(steps);
        WmsCaptureSteps.scan(steps, code);
    }

    /** On the item screen just opened: the remark typed and the item saved. */
    public static void saveRemark(LoginSteps steps, String remark) {
        steps.host.run(800);
        RecyclerView fields = (RecyclerView) steps.view(R.id.rv_field);
        ((EditText) fields.findViewById(com.zaldator.m18base.R.id.met_content)).setText(remark);
        steps.click(R.id.iv_save);
        steps.host.run(1500);
    }

    /** Back from a group screen to the capture screen. */
    public static void back(LoginSteps steps) {
        steps.click(R.id.iv_back);
        steps.host.run(800);
    }
}
