/*
 * Walks the basic capture from picking the barcode format to upload, then reads what the stub
 * server stored, so both the screens and the uploaded record are checked. The format is picked
 * before addOrder, because Add with no target opens the format picker instead of a new group.
 */
package com.zaldator.m18erptrdg.wmsbasic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.wms.WmsCaptureSteps;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

/** ERP > WMS Data Capture (Basic): an order of a picked barcode format, two items by the PDA's scanner, upload. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class WmsBasicCaptureTest extends LoginTestBase {

    @Test
    public void addAnOrderCaptureTwoItemsAndUploadThem() {
        WmsBasicSteps.openAtLocation(steps, server);
        WmsBasicSteps.pickStockIn(steps);
        assertNotNull(steps.host.describe(), LoginSteps.findText(steps.view(R.id.lf_target), "Stock In"));
        WmsBasicSteps.addOrder(steps);

        // the order's group: the scanner's codes 4890101 (P001) and 4890103 (one of P002's codes)
        WmsCaptureSteps.scan(steps, "4890101");
        WmsCaptureSteps.scan(steps, "4890103");
        RecyclerView rows = (RecyclerView) steps.view(R.id.rv_wms_data);
        assertNotNull(steps.host.describe(), LoginSteps.findText(rows, "P001"));
        assertNotNull(steps.host.describe(), LoginSteps.findText(rows, "P002"));

        WmsBasicSteps.back(steps);
        RecyclerView groups = (RecyclerView) steps.view(R.id.rv_wms_group);
        assertNotNull(steps.host.describe(), LoginSteps.findText(groups, "STIN"));
        WmsCaptureSteps.uploadAll(steps);
        assertTrue(LoginSteps.dialogTexts().toString(), LoginSteps.dialogTexts().toString().contains("All barcodes were uploaded."));

        List<Object> captured = server.store().records("wmsCaptured");
        // Both scans went into one order, so they arrive as a single record holding two rows, not
        // one record per scan.
        assertEquals(steps.host.describe(), 1, captured.size());
        Map<?, ?> record = (Map<?, ?>) captured.get(0);
        // These must match the format and location chosen on the capture screen; draft false marks
        // a normal upload, unlike the draft saved when the server refuses rows.
        assertEquals(501L, ((Number) record.get("formatId")).longValue());
        assertEquals(11L, ((Number) record.get("locId")).longValue());
        assertEquals(false, record.get("draft"));
        List<?> saved = (List<?>) record.get("rows");
        assertEquals(saved.toString(), 2, saved.size());
        // The rows are matched by product id in the list's text form, so their order does not
        // matter.
        assertTrue(saved.toString(), saved.toString().contains("proId=P001") && saved.toString().contains("proId=P002"));
    }
}
