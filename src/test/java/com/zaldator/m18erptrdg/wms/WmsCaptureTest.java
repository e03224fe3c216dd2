/*
 * Runs the main capture path. It scans STOCK_IN_CODE at the main warehouse, expects a group
 * labelled STIN, and uploads every group. The server must then hold exactly one captured record,
 * taken from that code.
 */
package com.zaldator.m18erptrdg.wms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldator.m18erptrdg.R;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** ERP > WMS Data Capture: business entity, location, a hardware scanner's code lands in its format's group, upload. */
@RunWith(RobolectricTestRunner.class)
public class WmsCaptureTest extends LoginTestBase {

    @Test
    public void scanACodeIntoItsGroupAndUploadIt() {
        WmsCaptureSteps.openAtLocation(steps, server);
        WmsCaptureSteps.scan(steps, WmsCaptureSteps.STOCK_IN_CODE);
        RecyclerView groups = (RecyclerView) steps.view(R.id.rv_wms_group);
        assertTrue(steps.host.describe(), LoginSteps.findText(groups, "STIN") != null);

        // uploadAll waits between taps because the buttons accept only one tap a second.
        WmsCaptureSteps.uploadAll(steps);
        assertTrue(steps.host.describe(), LoginSteps.dialogTexts().toString().contains("All barcodes were uploaded."));

        // The one group arrives as a single record whose formatId 501 and first row's proId P001
        // both come from STOCK_IN_CODE.
        List<Object> captured = server.store().records("wmsCaptured");
        assertEquals(steps.host.describe(), 1, captured.size());
        Map<?, ?> record = (Map<?, ?>) captured.get(0);
        assertEquals(501L, ((Number) record.get("formatId")).longValue());
        Map<?, ?> row = (Map<?, ?>) ((List<?>) record.get("rows")).get(0);
        assertEquals(row.toString(), "P001", String.valueOf(row.get("proId")));
    }
}
