/*
 * Picks a lot-tracked product at the Shenzhen store. It opens PL-0003, then product P-3003, whose
 * lot list must show LOT-B(2026-10), and adds one piece with the add icon in that list. Back on
 * the list, saving as pending raises two confirm prompts in turn. The server's list 503 must end
 * pending, with finalQty 1 and a first lot entry of qty 1.
 */
package com.zaldator.m18erptrdg.wms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zaldator.m18core.R;
import com.zaldator.m18erptrdg.activity.PickingListActivity;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** Picking List > a lot-tracked product (its entity picks by lot): its lots come from the server; one of a lot is picked and saved. */
@RunWith(RobolectricTestRunner.class)
public class PickingLotTest extends LoginTestBase {

    @Test
    public void pickOneOfALotAndSaveAsPending() {
        PickingSteps.openAtLocation(steps, server, "Shenzhen store");
        steps.clickText("PL-0003");
        steps.host.run(800);
        steps.clickText("P-3003");
        steps.host.run(800);

        View lots = steps.view(com.zaldator.m18erptrdg.R.id.rv_product_lot_no);
        assertTrue(steps.host.describe(), LoginSteps.findText(lots, "LOT-B(2026-10)") != null);
        // findViewById returns the first iv_add under the lot list, so the piece goes to the first
        // lot row; the first lotNos entry checked below is that row.
        LoginSteps.tap(lots.findViewById(com.zaldator.m18erptrdg.R.id.iv_add));
        steps.host.run(300);
        assertEquals("1", ((android.widget.TextView) steps.view(com.zaldator.m18erptrdg.R.id.tv_finalized)).getText().toString());

        steps.click(com.zaldator.m18erptrdg.R.id.iv_back);
        steps.host.run(300);
        // 1 of 3 finalized, none scanned: saving asks twice (short of the quantity, then differing from the scans)
        steps.click(com.zaldator.m18erptrdg.R.id.btn_save_as_pending);
        // The first Confirm answers the prompt about being short of the quantity; the second
        // prompt's text is checked before it is confirmed too.
        steps.clickText("Confirm");
        steps.host.run(300);
        assertTrue(LoginSteps.dialogTexts().toString(), LoginSteps.dialogTexts().toString().contains("differs from the scanned quantity"));
        steps.clickText("Confirm");
        steps.host.run(800);
        // Every stored list is walked, and only the one whose id is 503 is asserted on.
        for (Object o : server.store().records("wmsPickingLists")) {
            Map<?, ?> list = (Map<?, ?>) o;
            if (((Number) list.get("id")).longValue() == 503) {
                assertEquals(steps.host.describe(), "pending", list.get("plStatus"));
                Map<?, ?> product = (Map<?, ?>) ((List<?>) list.get("products")).get(0);
                assertEquals(1, ((Number) product.get("finalQty")).intValue());
                // lotNos holds the split by lot; its first entry carries the single piece added
                // above.
                assertEquals(1, ((Number) ((Map<?, ?>) ((List<?>) product.get("lotNos")).get(0)).get("qty")).intValue());
            }
        }
    }
}
