/*
 * Opens a quotation for the Shenzhen business entity and saves it at once, with no lines. The
 * server's refusal has to show, and the document store has to stay empty.
 */
package com.zaldator.m18erptrdg.tran;

import static org.junit.Assert.assertEquals;

import com.zaldator.m18erptrdg.activity.SalesQuotationActivity;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sales quotation: a quotation without product lines is refused; the server's reason shows and nothing is stored. */
@RunWith(RobolectricTestRunner.class)
public class SalesQuotationRulesTest extends LoginTestBase {

    @Test
    public void aQuotationWithoutLinesIsNotSaved() {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        TranSteps.openDocument(steps, "Sales Quotation", SalesQuotationActivity.class, "Shenzhen Company", "Customer");

        LoginSteps.tap(steps.topFragmentView().findViewById(com.zaldator.m18erptrdg.R.id.iv_save));
        // Waiting for the message means the save's reply has come back, so the empty store is not
        // just a save still in flight.
        steps.waitForText("A document needs at least one line");
        assertEquals(0, server.store().records("trdgDocuments").size());
    }
}
