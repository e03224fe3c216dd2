/*
 * Walks the Vendor enquiry from the list down to one invoice. The list must be titled Vendors and
 * hold V-FURN but not C-ACME, and the V-FURN detail must offer Total expenditure but no New
 * quotation. Invoice PI-3001, reached through Invoice balance, must show three amounts. Each click
 * is followed by a 1500 ms run before the screen lines are read.
 */
package com.zaldator.m18erpcore;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaldator.m18erpcore.activity.VendorActivity;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VendorEnquiryTest extends LoginTestBase {

    /** ERP > Vendor: the same screens in vendor mode: vendors only, purchase features, the vendor's invoices. */
    @Test
    public void vendorListDetailInvoicesAndInvoiceDetail() {
        steps.openErpActivity(server.getBaseUrl(), "admin", "admin123", "Vendor", VendorActivity.class);
        List<String> list = steps.screen();
        assertTrue(steps.host.describe(), list.contains("MaterialTextView: Vendors"));
        assertTrue(steps.host.describe(), list.contains("MaterialTextView: Pearl River Furniture Co(V-FURN)"));
        assertFalse(steps.host.describe(), list.contains("MaterialTextView: Acme Retail Ltd(C-ACME)"));

        steps.clickText("Pearl River Furniture Co(V-FURN)");
        steps.host.run(1500);
        List<String> detail = steps.screen();
        assertTrue(steps.host.describe(), detail.contains("MaterialTextView: Total expenditure"));
        assertFalse(steps.host.describe(), detail.contains("MaterialTextView: New quotation"));

        steps.clickText("Invoice balance");
        steps.host.run(1500);
        steps.clickText("PI-3001");
        steps.host.run(1500);
        List<String> invoice = steps.screen();
        // Only the first amount carries the "HK$ " prefix; the other two are matched as bare
        // numbers, each as a whole MaterialTextView line.
        assertTrue(steps.host.describe(), invoice.contains("MaterialTextView: HK$ 5,000.00"));
        assertTrue(steps.host.describe(), invoice.contains("MaterialTextView: 3,000.00"));
        assertTrue(steps.host.describe(), invoice.contains("MaterialTextView: 2,000.00"));
    }
}
