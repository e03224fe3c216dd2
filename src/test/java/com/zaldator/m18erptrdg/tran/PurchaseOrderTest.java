package com.zaldator.m18erptrdg.tran;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zaldator.m18erptrdg.activity.PurchaseOrderActivity;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * ERP > Purchase Order: pick the business entity and the vendor, add a product from the product lookup and save:
 * the stand-in server holds the purchase order with its vendor and priced line.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseOrderTest extends LoginTestBase {

    @Test
    public void makeAndSaveAPurchaseOrder() {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        View header = TranSteps.openDocument(steps, "Purchase Order", PurchaseOrderActivity.class, "Hong Kong Company", "Vendor");
        TranSteps.pickFromLookup(steps, header, com.zaldator.m18erptrdg.R.id.lf_vendor, "Pearl River Furniture Co");
        TranSteps.addProduct(steps, "Office chair");

        steps.topFragmentView().findViewById(com.zaldator.m18erptrdg.R.id.iv_save).performClick();
        TranSteps.waitForText(steps, "Saved PO00001");

        List<Object> documents = server.store().records("trdgDocuments");
        assertEquals(1, documents.size());
        Map<?, ?> order = (Map<?, ?>) documents.get(0);
        assertEquals("po", order.get("tranType"));
        assertEquals(601L, ((Number) ((Map<?, ?>) order.get("jsonMain")).get("venId")).longValue());
        Map<?, ?> line = (Map<?, ?>) ((List<?>) order.get("jsonFooter")).get(0);
        assertEquals(101L, ((Number) line.get("proId")).longValue());
    }
}
