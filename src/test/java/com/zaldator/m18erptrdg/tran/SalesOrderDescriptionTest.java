package com.zaldator.m18erptrdg.tran;

import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldator.m18erptrdg.activity.SalesOrderActivity;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * ERP > Sales Order with two lines: one line's description dialog closed with Back, then the other line's description
 * edited and confirmed: the edit goes to the line tapped last, and the first keeps its description.
 */
@RunWith(RobolectricTestRunner.class)
public class SalesOrderDescriptionTest extends LoginTestBase {

    @Test
    public void aDescriptionEditGoesToTheTappedLine() {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        View header = TranSteps.openDocument(steps, "Sales Order", SalesOrderActivity.class, "Hong Kong Company", "Customer");
        steps.host.run(1000);
        steps.clickText("Cancel"); // no quotation's lines
        TranSteps.pickFromLookup(steps, header, com.zaldator.m18erptrdg.R.id.lf_customer, "Acme Retail Ltd");
        steps.clickText("Add Product");
        steps.tickRows("Office chair", "Standing desk");
        // each picked product is priced by its own request, so the lines come in the order the answers do
        View line = steps.host.runUntil(() -> {
            View decor = steps.host.current().getWindow().getDecorView();
            View chair = LoginSteps.findText(decor, "Office chair");
            return chair != null ? chair : LoginSteps.findText(decor, "Standing desk");
        });
        assertNotNull(steps.host.describe(), line);
        while (!(line instanceof RecyclerView)) {
            line = (View) line.getParent();
        }
        RecyclerView lines = (RecyclerView) line;

        lineShowing(lines, "Office chair");
        steps.clickText("Office chair");
        LoginSteps.topDialog().onBackPressed();
        steps.host.run(300);
        lineShowing(lines, "Standing desk");
        steps.clickText("Standing desk");
        steps.type(com.zaldator.m18erptrdg.R.id.et_brief_desc, "Desk, oak top");
        steps.clickText("Confirm");

        steps.waitForText("Desk, oak top");
        lineShowing(lines, "Office chair");
    }

    /** Swipes the lines from the top until one shows text (the user swipes on to the line). */
    private void lineShowing(RecyclerView lines, String text) {
        lines.scrollToPosition(0);
        View shows = steps.host.runUntil(() -> {
            View found = LoginSteps.findText(lines, text);
            if (found == null) {
                lines.scrollBy(0, lines.getHeight() / 2);
            }
            return found;
        });
        assertNotNull(steps.host.describe(), shows);
    }
}
