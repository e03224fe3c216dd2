package com.zaldator.m18erptrdg.tran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.zaldator.m18erptrdg.activity.SalesQuotationActivity;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * ERP > Sales Quotation: pick the business entity, the screen shows its header and tabs; pick the customer, add a
 * product from the product lookup and save: the stand-in server holds the quotation with its customer and priced line.
 */
@RunWith(RobolectricTestRunner.class)
public class SalesQuotationTest extends LoginTestBase {

    @Test
    public void addAProductAndSaveTheQuotation() {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        steps.openErpModule("Sales Quotation");
        steps.host.runUntil(SalesQuotationActivity.class, 3000);
        steps.host.run(1000);
        steps.clickText("Hong Kong Company");
        steps.host.run(2000);
        View header = steps.topFragmentView();
        assertNotNull(steps.host.describe(), LoginSteps.findText(header, "Customer"));
        assertNotNull(steps.host.describe(), LoginSteps.findText(header, "Other Info"));

        // the customer lookup: the picked customer shows in the header
        header.findViewById(com.zaldator.m18erptrdg.R.id.lf_customer).findViewById(com.zaldator.m18base.R.id.iv_arrow).performClick();
        steps.host.run(2000);
        steps.clickText("Acme Retail Ltd");
        steps.host.run(2000);
        assertNotNull(steps.host.describe(), LoginSteps.findText(header, "Acme Retail Ltd"));

        steps.clickText("Add Product");
        steps.host.run(2000);
        // a tap on the product's row ticks it
        View row = LoginSteps.findText(steps.topFragmentView().findViewById(com.zaldator.m18base.R.id.rv_search), "Office chair");
        while (row.getId() != com.zaldator.m18base.R.id.ll_container) {
            row = (View) row.getParent();
        }
        row.performClick();
        steps.host.run(300);
        steps.topFragmentView().findViewById(com.zaldator.m18base.R.id.tv_next).performClick();
        steps.host.run(2000);
        // the line comes priced from the server: 300.00 a chair plus 5% tax
        assertNotNull(steps.host.describe(), LoginSteps.findText(steps.topFragmentView(), "Office chair"));
        assertNotNull(steps.host.describe(), LoginSteps.findText(steps.topFragmentView(), "315.00"));

        steps.topFragmentView().findViewById(com.zaldator.m18erptrdg.R.id.iv_save).performClick();
        steps.host.run(2000);
        assertNotNull(steps.host.describe(), LoginSteps.findText(steps.host.current().getWindow().getDecorView(), "Saved QU00001"));

        List<Object> documents = server.store().records("trdgDocuments");
        assertEquals(1, documents.size());
        Map<?, ?> quotation = (Map<?, ?>) documents.get(0);
        assertEquals("oldqu", quotation.get("tranType"));
        assertEquals(501L, ((Number) ((Map<?, ?>) quotation.get("jsonMain")).get("cusId")).longValue());
        Map<?, ?> line = (Map<?, ?>) ((List<?>) quotation.get("jsonFooter")).get(0);
        assertEquals(101L, ((Number) line.get("proId")).longValue());
    }
}
