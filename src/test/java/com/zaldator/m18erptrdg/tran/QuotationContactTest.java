package com.zaldator.m18erptrdg.tran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
 * ERP > Sales Quotation, a customer, then the contact person lookup: "+" opens a new contact person; saved, the
 * customer has it and the lookup lists it, and it can be picked.
 */
@RunWith(RobolectricTestRunner.class)
public class QuotationContactTest extends LoginTestBase {

    @Test
    public void newContactIsStoredAndListed() {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        View header = TranSteps.openDocument(steps, "Sales Quotation", SalesQuotationActivity.class, "Hong Kong Company", "Customer");
        TranSteps.pickFromLookup(steps, header, com.zaldator.m18erptrdg.R.id.lf_customer, "Acme Retail Ltd");

        TranSteps.newContact(steps, header, "DAVID", "David Wong");
        steps.host.run(500);
        assertTrue(steps.host.describe(), LoginSteps.dialogTexts().stream().anyMatch(t -> t.endsWith(": Saved")));
        steps.clickText("Confirm");
        steps.host.run(500);
        // the lookup lists the new contact person, and it can be picked
        TranSteps.pickFromLookup(steps, header, com.zaldator.m18erptrdg.R.id.lf_person, "David Wong");

        List<Object> contacts = server.store().records("trdgContacts");
        Map<?, ?> added = (Map<?, ?>) contacts.get(contacts.size() - 1);
        assertEquals("DAVID", added.get("code"));
        assertEquals(501L, ((Number) added.get("refId")).longValue());
    }
}
