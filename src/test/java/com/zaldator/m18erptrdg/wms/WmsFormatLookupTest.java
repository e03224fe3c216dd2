package com.zaldator.m18erptrdg.wms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldator.m18erptrdg.R;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * ERP > WMS Data Capture, in a group: a QR code of a format the app has not loaded yet (STUC) is resolved online and its
 * row goes to a group of its own, uploaded with the rest.
 */
@RunWith(RobolectricTestRunner.class)
public class WmsFormatLookupTest extends LoginTestBase {

    @Test
    public void aCodeOfAnUnloadedFormatGetsItsGroupAndRow() {
        WmsCaptureSteps.openStockInGroup(steps, server);

        WmsCaptureSteps.scan(steps, WmsCaptureSteps.unique("U-0001"));
        steps.click(R.id.iv_back);
        steps.host.run(800);
        WmsCaptureSteps.uploadAll(steps);
        assertTrue(steps.host.describe(), LoginSteps.dialogTexts().toString().contains("All barcodes were uploaded."));

        List<Long> formats = new ArrayList<>();
        for (Object record : server.store().records("wmsCaptured")) {
            formats.add(((Number) ((Map<?, ?>) record).get("formatId")).longValue());
        }
        assertEquals(steps.host.describe(), List.of(502L, 501L), formats);
        Map<?, ?> row = (Map<?, ?>) ((List<?>) ((Map<?, ?>) server.store().records("wmsCaptured").get(0)).get("rows")).get(0);
        assertEquals(row.toString(), "P001", String.valueOf(row.get("proId")));
    }
}
