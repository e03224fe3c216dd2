package com.zaldator.m18erpcore;

import static org.junit.Assert.assertTrue;

import com.zaldator.m18erpcore.activity.ProductActivity;
import com.zaldator.m18mobile.AppHost;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProductStockRulesTest extends LoginTestBase {

    private List<String> screen() {
        return AppHost.texts(steps.host.current().getWindow().getDecorView());
    }

    /**
     * The list gives stock as at today; the detail of a product whose business entity counts
     * availability to the latest date ("maxDate") also counts stock still to come.
     */
    @Test
    public void maxDateEntityCountsStockToCome() {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        steps.host.run(1500);
        steps.openHomeCell("ERP");
        steps.clickText("Product");
        steps.host.runUntil(ProductActivity.class, 3000);
        steps.host.run(2000);
        assertTrue(steps.host.describe(), screen().contains("MaterialTextView: At hand: 250.50 KG"));

        steps.clickText("Steel frame(M-2001)");
        steps.host.run(1500);
        List<String> detail = screen();
        assertTrue(steps.host.describe(), detail.contains("MaterialTextView: 750.50 KG"));
        assertTrue(steps.host.describe(), detail.contains("MaterialTextView: Raw material store(RM-1)"));
    }
}
