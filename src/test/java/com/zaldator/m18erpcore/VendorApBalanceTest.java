/*
 * Checks the Vendor enquiry for a vendor with accounts. After logging in and opening the Vendor
 * list, the V-STEEL detail must show an amount and no Invoice balance entry. Its AP balance screen
 * must then list PI-3002 but not PI-3003.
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
public class VendorApBalanceTest extends LoginTestBase {

    /**
     * A vendor with accounts shows its open balance and the AP balance feature (instead of the invoice balance),
     * which lists its open invoices only.
     */
    @Test
    public void accountsVendorShowsApBalanceAndOpenInvoices() {
        steps.openErpActivity(server.getBaseUrl(), "admin", "admin123", "Vendor", VendorActivity.class);

        steps.clickText("Delta Steel Works(V-STEEL)");
        steps.host.run(1500);
        List<String> detail = steps.screen();
        // Screen lines are compared whole as "ClassName: text", so the amount must appear exactly
        // as "HK$ 800.00" in a MaterialTextView.
        assertTrue(steps.host.describe(), detail.contains("MaterialTextView: HK$ 800.00"));
        assertFalse(steps.host.describe(), detail.contains("MaterialTextView: Invoice balance"));

        steps.clickText("AP balance");
        steps.host.run(1500);
        List<String> invoices = steps.screen();
        assertTrue(steps.host.describe(), invoices.contains("MaterialTextView: PI-3002"));
        assertFalse(steps.host.describe(), invoices.contains("MaterialTextView: PI-3003"));
    }
}
