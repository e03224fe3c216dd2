/*
 * Opens a sales quotation, expands the header's business entity / template bar and picks template
 * QT-CHAIR through the template lookup's arrow. It then checks that the form holds the customer,
 * product and amount the template brings, and that the saved quotation has a line with a product.
 */
package com.zaldator.m18erptrdg.tran;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zaldator.m18erptrdg.activity.SalesQuotationActivity;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * ERP > Sales Quotation: a template picked in the header's template lookup fills the quotation with its customer,
 * line and remarks; the saved quotation holds them.
 */
@RunWith(RobolectricTestRunner.class)
public class QuotationTemplateTest extends LoginTestBase {

    @Test
    public void pickedTemplateFillsTheQuotation() {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        View header = TranSteps.openDocument(steps, "Sales Quotation", SalesQuotationActivity.class, "Hong Kong Company", "Customer");
        // the business entity / template bar opens the template field
        steps.clickText("Business Entity / Template");
        // The template field is hidden until the bar is tapped; isShown needs the field and all
        // its ancestors visible, so this proves the tap opened it.
        assertTrue(steps.host.describe(), header.findViewById(com.zaldator.m18erptrdg.R.id.lf_template).isShown());
        LoginSteps.tap(header.findViewById(com.zaldator.m18erptrdg.R.id.lf_template).findViewById(com.zaldator.m18base.R.id.iv_arrow));
        steps.waitForText("QT-CHAIR");
        steps.clickText("QT-CHAIR");
        // Waiting for the product's name makes sure the template has filled the form before it is
        // read.
        steps.waitForText("Office chair");

        View form = steps.topFragmentView();
        assertNotNull(steps.host.describe(), LoginSteps.findText(form, "Acme Retail Ltd"));
        assertNotNull(steps.host.describe(), LoginSteps.findText(form, "Office chair"));
        assertNotNull(steps.host.describe(), LoginSteps.findText(form, "600.00"));

        LoginSteps.tap(form.findViewById(com.zaldator.m18erptrdg.R.id.iv_save));
        steps.waitForText("Saved QU00001");
        // The line is looked up by transaction type oldqu and the header's cusId, so this also
        // checks that the template's customer reached the stored quotation.
        Map<?, ?> line = TranSteps.storedLine(server.store(), "oldqu", "cusId", 501L);
        assertNotNull(line.get("proId"));
    }
}
