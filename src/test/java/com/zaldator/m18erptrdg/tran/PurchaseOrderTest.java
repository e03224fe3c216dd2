package com.zaldator.m18erptrdg.tran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zaldator.m18erptrdg.activity.PurchaseOrderActivity;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * ERP > Purchase Order: pick the business entity and the vendor, add a product from the product lookup and save:
 * the stand-in server holds the purchase order with its vendor and priced line, and the remarks of the template the
 * order opened with.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseOrderTest extends LoginTestBase {

    @Test
    public void makeAndSaveAPurchaseOrder() {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        View header = TranSteps.openDocument(steps, "Purchase Order", PurchaseOrderActivity.class, "Hong Kong Company", "Vendor");
        TranSteps.pickFromLookup(steps, header, com.zaldator.m18erptrdg.R.id.lf_vendor, "Pearl River Furniture Co");
        TranSteps.addProduct(steps, "Office chair");

        LoginSteps.tap(steps.topFragmentView().findViewById(com.zaldator.m18erptrdg.R.id.iv_save));
        steps.waitForText("Saved PO00001");

        Map<?, ?> line = TranSteps.storedLine(server.store(), "po", "venId", 601L);
        assertEquals(101L, ((Number) line.get("proId")).longValue());
        // the order opened with the header's template (the app setting's templateId), which fills the remarks
        Map<?, ?> order = (Map<?, ?>) server.store().records("trdgDocuments").get(0);
        assertTrue(String.valueOf(order.get("jsonRemark")), String.valueOf(order.get("jsonRemark")).contains("Deliver to the main warehouse"));
    }
}
