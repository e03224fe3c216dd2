package com.zaldator.m18erptrdg.tran;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zaldator.m18erptrdg.activity.SalesQuotationActivity;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A new contact person needs a code, unique for its customer: without one, or with one the customer has, none is stored. */
@RunWith(RobolectricTestRunner.class)
public class QuotationContactRulesTest extends LoginTestBase {

    @Test
    public void contactNeedsANewCode() throws Exception {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        View header = TranSteps.openDocument(steps, "Sales Quotation", SalesQuotationActivity.class, "Hong Kong Company", "Customer");
        TranSteps.pickFromLookup(steps, header, com.zaldator.m18erptrdg.R.id.lf_customer, "Acme Retail Ltd");
        int before = server.store().records("trdgContacts").size();

        TranSteps.newContact(steps, header, "", "David Wong");
        steps.waitForText("The contact person needs a code");
        Thread.sleep(1100); // the save button takes one tap a second
        steps.type(com.zaldator.m18base.R.id.met_content, "alice");
        steps.click(com.zaldator.m18erptrdg.R.id.iv_save);
        steps.waitForText("The code alice is already used");
        assertEquals(before, server.store().records("trdgContacts").size());
    }
}
