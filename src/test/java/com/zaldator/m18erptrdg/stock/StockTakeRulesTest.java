package com.zaldator.m18erptrdg.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zaldator.m18erptrdg.R;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A bar code that no product of the entity carries is refused: the message shows and no line is added. */
@RunWith(RobolectricTestRunner.class)
public class StockTakeRulesTest extends LoginTestBase {

    @Test
    public void anUnknownBarCodeIsRefused() {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        StockSteps.openStockTake(steps, "Hong Kong Company");

        StockSteps.scan(steps, "4890000000000");
        steps.waitForText("The barcode does not exist");

        assertNull(LoginSteps.findText(steps.view(R.id.rv_list), "P-1001"));
        assertEquals(0, server.store().records("trdgDocuments").size());
    }
}
