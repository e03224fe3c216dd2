package com.zaldator.m18erpcore;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldator.m18erpcore.activity.ProductActivity;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ProductStockRulesTest extends LoginTestBase {

    /**
     * The list gives stock as at today; the detail of a product whose business entity counts
     * availability to the latest date ("maxDate") also counts stock still to come. A product
     * without photos shows a blank one, and tapping it keeps the detail on screen.
     */
    @Test
    public void maxDateEntityCountsStockToCome() {
        // The steel frame comes from the server with no photo list at all.
        synchronized (server.store()) {
            for (Object o : server.store().records("erpcoreProducts")) {
                if ("M-2001".equals(((Map<?, ?>) o).get("code"))) {
                    ((Map<?, ?>) o).remove("proPhoto");
                }
            }
        }
        steps.openErpActivity(server.getBaseUrl(), "admin", "admin123", "Product", ProductActivity.class);
        assertTrue(steps.host.describe(), steps.screen().contains("MaterialTextView: At hand: 250.50 KG"));

        steps.clickText("Steel frame(M-2001)");
        steps.host.run(1500);
        List<String> detail = steps.screen();
        assertTrue(steps.host.describe(), detail.contains("MaterialTextView: 750.50 KG"));
        assertTrue(steps.host.describe(), detail.contains("MaterialTextView: Raw material store(RM-1)"));

        // Its blank photo is tapped: no picture loads and the detail stays on screen.
        LoginSteps.tap(((RecyclerView) steps.view(R.id.rv_photo)).getChildAt(0));
        steps.host.run(1500);
        assertTrue(steps.host.describe(), steps.screen().contains("MaterialTextView: 750.50 KG"));
    }
}
