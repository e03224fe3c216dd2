package com.zaldator.m18erpcore;

import static org.junit.Assert.assertTrue;

import com.zaldator.m18erpcore.activity.ProductActivity;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProductStockRulesTest extends LoginTestBase {

    /**
     * The list gives stock as at today; the detail of a product whose business entity counts
     * availability to the latest date ("maxDate") also counts stock still to come.
     */
    @Test
    public void maxDateEntityCountsStockToCome() {
        steps.openErpActivity(server.getBaseUrl(), "admin", "admin123", "Product", ProductActivity.class);
        assertTrue(steps.host.describe(), steps.screen().contains("MaterialTextView: At hand: 250.50 KG"));

        steps.clickText("Steel frame(M-2001)");
        steps.host.run(1500);
        List<String> detail = steps.screen();
        assertTrue(steps.host.describe(), detail.contains("MaterialTextView: 750.50 KG"));
        assertTrue(steps.host.describe(), detail.contains("MaterialTextView: Raw material store(RM-1)"));
    }
}
