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

/** What the capture screen refuses: a code that is no WMS barcode, a format's code without data, and a unique (QR) code scanned a second time. */
@RunWith(RobolectricTestRunner.class)
public class WmsCaptureRulesTest extends LoginTestBase {

    @Test
    public void plainCodesAndRepeatedUniqueCodesAreRefused() {
        WmsCaptureSteps.openAtLocation(steps, server);
        RecyclerView groups = (RecyclerView) steps.view(R.id.rv_wms_group);

        // A code that names its format but carries no data object is refused as an invalid barcode.
        WmsCaptureSteps.scan(steps, "{\"formatId\":501,\"barcode\":\"P001\"}");
        assertTrue(steps.host.describe(), steps.host.describe().contains(LoginSteps.str(R.string.m18erptrdg_message_invalid_barcode)));
        assertEquals(0, groups.getAdapter().getItemCount());

        WmsCaptureSteps.scan(steps, "P001");
        assertTrue(steps.host.describe(), steps.host.describe().contains(LoginSteps.str(R.string.m18erptrdg_message_invalid_barcode)));
        assertEquals(0, groups.getAdapter().getItemCount());

        String unique = "{\"formatId\":501,\"barcode\":\"P001\",\"uniqueCode\":\"U-0001\",\"data\":{\"proId\":\"P001\",\"qty\":1}}";
        WmsCaptureSteps.scan(steps, unique);
        assertEquals(steps.host.describe(), 1, groups.getAdapter().getItemCount());
        WmsCaptureSteps.scan(steps, unique);
        assertTrue(steps.host.describe(), steps.host.describe().contains(LoginSteps.str(R.string.m18erptrdg_message_invalid_barcode_scan)));
        assertEquals(1, groups.getAdapter().getItemCount());
    }
}
