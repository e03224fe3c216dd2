package com.zaldator.m18erptrdg.tran;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zaldator.m18erptrdg.activity.SalesOrderActivity;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * ERP > Sales Order: pick the business entity and the customer, add a product from the product lookup and save: the
 * stand-in server holds the sales order with its customer and priced line.
 */
@RunWith(RobolectricTestRunner.class)
public class SalesOrderTest extends LoginTestBase {

    @Test
    public void makeAndSaveASalesOrder() {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        View header = TranSteps.openDocument(steps, "Sales Order", SalesOrderActivity.class, "Hong Kong Company", "Customer");
        TranSteps.pickFromLookup(steps, header, com.zaldator.m18erptrdg.R.id.lf_customer, "Acme Retail Ltd");
        TranSteps.addProduct(steps, "Office chair");

        LoginSteps.tap(steps.topFragmentView().findViewById(com.zaldator.m18erptrdg.R.id.iv_save));
        steps.waitForText("Saved SO00001");

        Map<?, ?> line = TranSteps.storedLine(server.store(), "oldso", "cusId", 501L);
        assertEquals(101L, ((Number) line.get("proId")).longValue());
    }
}
