/*
 * Opens the ERP customer screen as admin and follows one customer down to one invoice. The list
 * shows both stub customers, and the detail shows a two-line address and a new-quotation action.
 * The invoice balance lists an invoice, and its detail splits the total into settled and open
 * parts.
 */
package com.zaldator.m18erpcore;

import static org.junit.Assert.assertTrue;

import com.zaldator.m18erpcore.activity.CustomerActivity;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomerEnquiryTest extends LoginTestBase {

    /** ERP > Customer: the customer list, a customer's figures, its invoices, one invoice settled and open. */
    @Test
    public void customerListDetailInvoicesAndInvoiceDetail() {
        steps.openErpActivity(server.getBaseUrl(), "admin", "admin123", "Customer", CustomerActivity.class);
        List<String> list = steps.screen();
        assertTrue(steps.host.describe(), list.contains("MaterialTextView: Acme Retail Ltd(C-ACME)"));
        assertTrue(steps.host.describe(), list.contains("MaterialTextView: Beta Office Supplies(C-BETA)"));

        steps.clickText("Acme Retail Ltd(C-ACME)");
        steps.host.run(1500);
        List<String> detail = steps.screen();
        // The address is expected as a single text view with a line break between its two lines.
        assertTrue(steps.host.describe(), detail.contains("MaterialTextView: 12 Queen's Road\nCentral, Hong Kong"));
        assertTrue(steps.host.describe(), detail.contains("MaterialTextView: New quotation"));

        steps.clickText("Invoice balance");
        steps.host.run(1500);
        assertTrue(steps.host.describe(), steps.screen().contains("MaterialTextView: SI-2001"));

        steps.clickText("SI-2001");
        steps.host.run(1500);
        List<String> invoice = steps.screen();
        // The parts must add up: 900.00 plus 300.00 make the HK$ 1,200.00 total. Only their
        // presence is checked, not which text view holds the settled part and which the open one.
        assertTrue(steps.host.describe(), invoice.contains("MaterialTextView: HK$ 1,200.00"));
        assertTrue(steps.host.describe(), invoice.contains("MaterialTextView: 900.00"));
        assertTrue(steps.host.describe(), invoice.contains("MaterialTextView: 300.00"));
    }
}
