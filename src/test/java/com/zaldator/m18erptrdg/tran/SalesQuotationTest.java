package com.zaldator.m18erptrdg.tran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.zaldator.m18erptrdg.activity.SalesQuotationActivity;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * ERP > Sales Quotation: pick the business entity, the screen shows its header and tabs; pick the customer, add a
 * product from the product lookup and save: the stand-in server holds the quotation with its customer and priced line;
 * "Find a document" lists it and reads it back into the form.
 */
@RunWith(RobolectricTestRunner.class)
public class SalesQuotationTest extends LoginTestBase {

    @Test
    public void makeSaveAndFindAQuotation() {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        View header = TranSteps.openDocument(steps, "Sales Quotation", SalesQuotationActivity.class, "Hong Kong Company", "Customer");
        assertNotNull(steps.host.describe(), LoginSteps.findText(header, "Other Info"));

        // the customer lookup: the picked customer shows in the header
        TranSteps.pickFromLookup(steps, header, com.zaldator.m18erptrdg.R.id.lf_customer, "Acme Retail Ltd");
        TranSteps.addProduct(steps, "Office chair");
        // the line comes priced from the server: 300.00 a chair, 5% tax included
        assertNotNull(steps.host.describe(), LoginSteps.findText(steps.topFragmentView(), "300.00"));

        LoginSteps.tap(steps.topFragmentView().findViewById(com.zaldator.m18erptrdg.R.id.iv_save));
        steps.waitForText("Saved QU00001");

        // saving clears the form; the saved quotation is found again and read back into it
        assertNull(LoginSteps.findText(steps.topFragmentView(), "Acme Retail Ltd"));
        LoginSteps.tap(steps.topFragmentView().findViewById(com.zaldator.m18erptrdg.R.id.iv_options));
        steps.clickText("Find a document");
        steps.waitForText("QU00001");
        steps.clickText("QU00001");
        steps.host.run(2000);
        assertNotNull(steps.host.describe(), LoginSteps.findText(steps.topFragmentView(), "Acme Retail Ltd"));
        assertNotNull(steps.host.describe(), LoginSteps.findText(steps.topFragmentView(), "Hong Kong Company\nQU00001"));
        assertNotNull(steps.host.describe(), LoginSteps.findText(steps.topFragmentView(), "300.00"));

        Map<?, ?> line = TranSteps.storedLine(server.store(), "oldqu", "cusId", 501L);
        assertEquals(101L, ((Number) line.get("proId")).longValue());
    }
}
