package com.zaldator.m18erptrdg.tran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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
        steps.openErpModule("Sales Quotation");
        steps.host.runUntil(SalesQuotationActivity.class, 3000);
        steps.host.run(1000);
        steps.clickText("Shenzhen Company");
        steps.host.run(2000);

        steps.topFragmentView().findViewById(com.zaldator.m18erptrdg.R.id.iv_save).performClick();
        steps.host.run(2000);
        assertNotNull(steps.host.describe(),
                LoginSteps.findText(steps.host.current().getWindow().getDecorView(), "A document needs at least one line"));
        assertEquals(0, server.store().records("trdgDocuments").size());
    }
}
