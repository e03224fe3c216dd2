/*
 * Opens a line built from two unique codes, sets one code's quantity through its dialog, clears
 * the other, saves, and checks the quantity in the record the stub server receives. Each look into
 * the code panel goes through codeRow, which finds a code's text and takes its parent as that
 * code's row.
 */
package com.zaldator.m18erptrdg.wmsitem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zaldator.m18base.custom.view.NumericMaterialEditText;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.wms.WmsCaptureSteps;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * ERP > WMS Data Capture: two unique codes of one product in format STUC (summed by product) make one line; its item
 * screen lists the codes, one code's quantity is changed and the other cleared; the upload carries the new quantity.
 */
@RunWith(RobolectricTestRunner.class)
public class WmsUniqueCodeTest extends LoginTestBase {

    @Test
    public void aLinesUniqueCodesAreEditedAndCleared() {
        WmsCaptureSteps.openUniqueCodeLine(steps, server, "U-0001", "U-0002");

        View panel = steps.view(R.id.uniqueCode_modify);
        assertTrue(steps.host.describe(), panel.isShown());
        View first = codeRow(panel, "U-0001");
        assertNotNull(steps.host.describe(), codeRow(panel, "U-0002"));

        View qty = first.findViewById(R.id.qty_modify);
        LoginSteps.tap(qty);
        steps.host.run(300);
        // The quantity tap opens a ConfirmDialog with a numeric field; typing 3 and pressing its
        // positive button sets the quantity of U-0001.
        ConfirmDialog dialog = (ConfirmDialog) LoginSteps.topDialog();
        ((NumericMaterialEditText) dialog.findViewById(com.zaldator.m18base.R.id.met_number)).setText("3");
        LoginSteps.tap(dialog.getPositiveView());
        steps.host.run(500);

        View clear = codeRow(steps.view(R.id.uniqueCode_modify), "U-0002").findViewById(R.id.iv_clear);
        LoginSteps.tap(clear);
        steps.host.run(500);
        panel = steps.view(R.id.uniqueCode_modify);
        assertNull(steps.host.describe(), LoginSteps.findText(panel, "U-0002"));
        // 3.00 is the edited quantity shown with two decimals, now on the only code left.
        assertNotNull(steps.host.describe(), LoginSteps.findText(panel, "3.00"));

        // Saving comes before going back, because leaving the item screen with an unsaved change
        // asks first and then drops it.
        steps.click(R.id.iv_save);
        steps.host.run(1500);
        steps.click(R.id.iv_back);
        steps.host.run(800);
        WmsCaptureSteps.uploadAll(steps);
        Map<?, ?> row = (Map<?, ?>) ((List<?>) ((Map<?, ?>) server.store().records("wmsCaptured").get(0)).get("rows")).get(0);
        // With U-0002 cleared, the uploaded line's quantity is the edited 3 alone; the delta 0.0
        // asks for an exact match.
        assertEquals(row.toString(), 3.0, ((Number) row.get("qty")).doubleValue(), 0.0);
    }

    /** The unique-code row showing this code. */
    private static View codeRow(View panel, String code) {
        // Returns null when the code is not shown, so callers can assert that it is gone.
        View text = LoginSteps.findText(panel, code);
        return text == null ? null : (View) text.getParent();
    }
}
