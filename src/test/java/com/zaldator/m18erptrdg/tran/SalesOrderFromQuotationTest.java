/*
 * Saves one quotation, goes back to the ERP grid and opens a sales order. Picking the business
 * entity brings up a dialog that offers to load a quotation's lines. Confirming it and picking
 * QU00001 fills the order with the quotation's customer and line. After the save, the stored order
 * is checked field by field.
 */
package com.zaldator.m18erptrdg.tran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.zaldator.m18erptrdg.activity.SalesOrderActivity;
import com.zaldator.m18erptrdg.activity.SalesQuotationActivity;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * A saved sales quotation, then ERP > Sales Order: the order offers to load a quotation's lines; the picked quotation
 * brings its customer and lines, and the saved order holds them.
 */
@RunWith(RobolectricTestRunner.class)
public class SalesOrderFromQuotationTest extends LoginTestBase {

    @Test
    public void orderLoadedFromAQuotationCarriesItsLines() {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        View header = TranSteps.openDocument(steps, "Sales Quotation", SalesQuotationActivity.class, "Hong Kong Company", "Customer");
        TranSteps.pickFromLookup(steps, header, com.zaldator.m18erptrdg.R.id.lf_customer, "Acme Retail Ltd");
        TranSteps.addProduct(steps, "Office chair");
        LoginSteps.tap(steps.topFragmentView().findViewById(com.zaldator.m18erptrdg.R.id.iv_save));
        steps.waitForText("Saved QU00001");
        // Back leaves the quotation screen, so the ERP grid is showing when the next module is
        // opened from it.
        steps.host.current().onBackPressed();
        steps.host.run(1000);

        // back on the ERP grid: Sales Order, the business entity
        steps.openFromErpGrid("Sales Order");
        // Waits up to 3000 ms for the order screen to be the current activity.
        steps.host.runUntil(SalesOrderActivity.class, 3000);
        steps.waitForText("Hong Kong Company");
        steps.clickText("Hong Kong Company");
        steps.waitForText("Customer");
        // The load prompt comes up as a dialog after the entity is picked; this run gives it time
        // to show before topDialog is read.
        steps.host.run(1000);
        assertNotNull(steps.host.describe(), LoginSteps.topDialog());
        // The text is searched in the dialog's own decor view, so the prompt must be in the dialog
        // and not on the screen behind it.
        assertNotNull(steps.host.describe(), LoginSteps.findText(LoginSteps.topDialog().getWindow().getDecorView(),
                "Load the lines from a sales quotation?"));
        steps.clickText("Confirm");
        steps.waitForText("QU00001");
        steps.clickText("QU00001");
        steps.waitForText("Office chair");
        assertNotNull(steps.host.describe(), LoginSteps.findText(steps.topFragmentView(), "Acme Retail Ltd"));

        LoginSteps.tap(steps.topFragmentView().findViewById(com.zaldator.m18erptrdg.R.id.iv_save));
        steps.waitForText("Saved SO00002");
        List<Object> documents = server.store().records("trdgDocuments");
        // The store keeps documents in save order: the quotation at index 0 and the order at index
        // 1.
        Map<?, ?> order = (Map<?, ?>) documents.get(1);
        assertEquals("oldso", order.get("tranType"));
        assertEquals(501L, ((Number) ((Map<?, ?>) order.get("jsonMain")).get("cusId")).longValue());
        // jsonFooter holds the order's lines; the first line's proId must match the product added
        // to the quotation.
        assertEquals(101L, ((Number) ((Map<?, ?>) ((List<?>) order.get("jsonFooter")).get(0)).get("proId")).longValue());
    }
}
