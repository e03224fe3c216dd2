/*
 * Checks four refusals on the picking list at the main warehouse. Searching with "All" lists the
 * done list PL-0002. On PL-0001 an unknown code is refused, and a third read of a product's code
 * is refused as over-picking. Cancel then raises the leave prompt, while the server still holds
 * the list as open with nothing scanned.
 */
package com.zaldator.m18erptrdg.wms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.zaldator.m18core.R;
import com.zaldator.m18erptrdg.activity.PickingListActivity;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/**
 * Picking list rules: "All" also lists the done lists; an unknown bar code is refused; no product is picked beyond
 * its quantity to be picked; leaving with unsaved scans asks first, and nothing reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PickingRulesTest extends LoginTestBase {

    @Test
    public void allListsUnknownCodesOverPickingAndLeavingUnsaved() {
        PickingSteps.openAtLocation(steps, server, "Main warehouse");

        // The "All" choice takes effect through btn_search, after which PL-0002 is listed.
        steps.click(com.zaldator.m18erptrdg.R.id.rb_all);
        steps.click(com.zaldator.m18erptrdg.R.id.btn_search);
        steps.host.run(800);
        View list = steps.view(com.zaldator.m18erptrdg.R.id.rv_picking_list);
        assertTrue(steps.host.describe(), LoginSteps.findText(list, "PL-0002") != null);

        steps.clickText("PL-0001");
        steps.host.run(800);
        // Each refusal shows as a toast; the latest toast text is read straight after the scan.
        PickingSteps.scan(steps, "0000000");
        assertEquals("The barcode does not exist", ShadowToast.getTextOfLatestToast());
        // Three reads of the same code: the first two are taken and the third is refused, so
        // tv_scanned stays at 2.
        PickingSteps.scan(steps, "4890001");
        PickingSteps.scan(steps, "4890001");
        PickingSteps.scan(steps, "4890001");
        assertEquals("The finalized quantity cannot exceed the quantity to be picked", ShadowToast.getTextOfLatestToast());
        View products = steps.view(com.zaldator.m18erptrdg.R.id.rv_product);
        assertEquals("2", ((android.widget.TextView) products.findViewById(com.zaldator.m18erptrdg.R.id.tv_scanned)).getText().toString());

        // The leave prompt is never answered; the asserts below show none of the scans reached the
        // server, which still has list 501 open with scanned 0.
        steps.click(com.zaldator.m18erptrdg.R.id.btn_cancel);
        assertTrue(LoginSteps.dialogTexts().toString(), LoginSteps.dialogTexts().toString().contains("Leave without saving your changes?"));
        assertEquals("open", PickingSteps.pickingList(server, 501).get("plStatus"));
        assertEquals(0, ((Number) ((Map<?, ?>) ((List<?>) PickingSteps.pickingList(server, 501).get("products")).get(0)).get("scanned")).intValue());
    }
}
