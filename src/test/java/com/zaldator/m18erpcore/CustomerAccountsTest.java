/*
 * Opens the ERP customer screen as admin and filters the list by a keyword. It then opens the
 * matching customer and checks its open balance, and that AR balance appears in place of the
 * invoice-balance entry. The AR balance list must show an open invoice.
 */
package com.zaldator.m18erpcore;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaldator.m18erpcore.activity.CustomerActivity;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomerAccountsTest extends LoginTestBase {

    /**
     * A customer with accounts shows its open balance and the AR balance feature (instead of the
     * invoice balance), which lists the open invoices only; a keyword narrows the customer list.
     */
    @Test
    public void accountsCustomerShowsBalanceAndArInvoices() {
        steps.openErpActivity(server.getBaseUrl(), "admin", "admin123", "Customer", CustomerActivity.class);

        // The search label is given with its trailing space.
        steps.clickText("Search ");
        steps.host.run(300);
        // The keyword is lower case while the shown name starts upper case, so the filter must
        // match regardless of case.
        steps.type(R.id.met_client, "beta");
        steps.click(R.id.btn_confirm_filter);
        steps.host.run(1500);
        List<String> list = steps.screen();
        assertTrue(steps.host.describe(), list.contains("MaterialTextView: Beta Office Supplies(C-BETA)"));
        assertFalse(steps.host.describe(), list.contains("MaterialTextView: Acme Retail Ltd(C-ACME)"));

        steps.clickText("Beta Office Supplies(C-BETA)");
        steps.host.run(1500);
        List<String> detail = steps.screen();
        assertTrue(steps.host.describe(), detail.contains("MaterialTextView: HK$ 450.00"));
        // Absence of the invoice-balance entry is what shows this customer gets the AR balance
        // feature instead.
        assertFalse(steps.host.describe(), detail.contains("MaterialTextView: Invoice balance"));

        steps.clickText("AR balance");
        steps.host.run(1500);
        assertTrue(steps.host.describe(), steps.screen().contains("MaterialTextView: SI-2003"));
    }
}
