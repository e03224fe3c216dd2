package com.zaldator.m18erptrdg.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.zaldator.m18erptrdg.R;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ERP > Stock Take: pick the business entity and the location, count a product by scanning its bar code and
 * once more from the product picker, save:
 * the stand-in server holds the stock take with its line.
 */
@RunWith(RobolectricTestRunner.class)
public class StockTakeTest extends LoginTestBase {

    @Test
    public void countAProductAndSaveTheStockTake() {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        StockSteps.openStockTake(steps, "Hong Kong Company");

        // a new stock take asks for its location first: its lookup opens by itself
        steps.waitForText("Kwun Tong warehouse");
        steps.clickText("Kwun Tong warehouse");
        steps.waitForText("WH-K");

        // the product's bar code read by the camera counts one piece
        StockSteps.scan(steps, "4891234500017");
        steps.waitForText("P-1001");

        // a product kept in dozens and counted in its stock unit, the piece (1/12 dozen): one dozen scanned is 12
        Map<String, Object> paper = new HashMap<>((Map<String, Object>) server.store().records("stockProBarCodes").get(0));
        paper.put("id", 102);
        paper.put("code", "P-1002");
        paper.put("barCode", "4891234500024");
        paper.put("stkRatioD", 12);
        server.store().records("wmsProBarCodes").add(paper);
        StockSteps.scan(steps, "4891234500024");
        steps.waitForText("P-1002");

        // Add Product: the product picker finds the bar code typed in, its row is ticked and taken: one more piece
        steps.clickText("Add Product");
        steps.host.run(500);
        EditText search = (EditText) steps.view(com.zaldator.m18base.R.id.et_search);
        search.setText("4891234500017");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View row = steps.host.runUntil(() -> LoginSteps.findText(
                steps.topFragmentView().findViewById(com.zaldator.m18base.R.id.rv_search), "4891234500017"));
        assertNotNull(steps.host.describe(), row);
        // the same search run again shows the product as the server holds it now
        ((Map<String, Object>) server.store().records("stockProBarCodes").get(0)).put("bDesc", "Swivel chair");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        row = steps.host.runUntil(() -> LoginSteps.findText(
                steps.topFragmentView().findViewById(com.zaldator.m18base.R.id.rv_search), "Swivel chair"));
        assertNotNull(steps.host.describe(), row);
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        LoginSteps.tap(row);
        steps.click(com.zaldator.m18base.R.id.tv_next);
        steps.waitForText("P-1001");

        // a stock take adjusts the stock by default: the save asks first
        LoginSteps.tap(steps.topFragmentView().findViewById(R.id.iv_save));
        steps.host.run(300);
        steps.clickText("Confirm");
        steps.waitForText("Saved ST00001");

        List<Object> documents = server.store().records("trdgDocuments");
        assertEquals(1, documents.size());
        Map<?, ?> stockTake = (Map<?, ?>) documents.get(0);
        assertEquals("stlot", stockTake.get("tranType"));
        assertEquals(21L, ((Number) ((Map<?, ?>) stockTake.get("jsonMain")).get("locId")).longValue());
        Map<?, ?> line = (Map<?, ?>) ((List<?>) stockTake.get("jsonFooter")).get(0);
        assertEquals(101L, ((Number) line.get("proId")).longValue());
        assertEquals(2, ((Number) line.get("qtyCount")).intValue());
        assertEquals(12, ((Number) ((Map<?, ?>) ((List<?>) stockTake.get("jsonFooter")).get(1)).get("qtyCount")).intValue());
    }
}
