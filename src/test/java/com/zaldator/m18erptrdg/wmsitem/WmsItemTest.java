package com.zaldator.m18erptrdg.wmsitem;

import static org.junit.Assert.assertNotNull;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.wms.WmsCaptureSteps;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;
import com.zaldator.stub.server.ErpStubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ERP > WMS Data Capture: a scanned row opened from its group, a field changed and saved: the group row shows it. */
@RunWith(RobolectricTestRunner.class)
public class WmsItemTest extends LoginTestBase {

    @Test
    public void changeAFieldOfAScannedRow() {
        openScannedRow(steps, server);
        RecyclerView fields = (RecyclerView) steps.view(R.id.rv_field);
        assertNotNull(steps.host.describe(), LoginSteps.findText(fields, "Remark"));
        EditText remark = fields.findViewById(com.zaldator.m18base.R.id.met_content);
        remark.setText("Boxed");
        steps.click(R.id.iv_save);
        steps.host.run(1500);

        // back on the group: the row shows the new remark (a display field)
        RecyclerView rows = (RecyclerView) steps.view(R.id.rv_wms_data);
        assertNotNull(steps.host.describe(), LoginSteps.findText(rows, "Boxed"));
    }

    /** Logs in, opens WMS Data Capture at the company's main warehouse, scans P001 and opens its row. */
    static void openScannedRow(LoginSteps steps, ErpStubServer server) {
        WmsCaptureSteps.openAtLocation(steps, server);
        WmsCaptureSteps.scan(steps, WmsCaptureSteps.STOCK_IN_CODE);

        // the group card > its row > the item screen
        steps.click(R.id.card_wms_group);
        steps.host.run(800);
        steps.click(R.id.layout_data);
        steps.host.run(800);
    }
}
