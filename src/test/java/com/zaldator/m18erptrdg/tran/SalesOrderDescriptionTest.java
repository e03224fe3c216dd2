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
        View chair = steps.waitForText("Office chair");
        while (!(chair instanceof RecyclerView)) {
            chair = (View) chair.getParent();
        }
        RecyclerView lines = (RecyclerView) chair;

        steps.clickText("Office chair");
        LoginSteps.topDialog().onBackPressed();
        steps.host.run(300);
        View desk = steps.host.runUntil(() -> {
            View shows = LoginSteps.findText(lines, "Standing desk");
            if (shows == null) {
                lines.scrollBy(0, lines.getHeight() / 2); // the user swipes to the second line
            }
            return shows;
        });
        assertNotNull(steps.host.describe(), desk);
        steps.clickText("Standing desk");
        steps.type(com.zaldator.m18erptrdg.R.id.et_brief_desc, "Desk, oak top");
        steps.clickText("Confirm");

        steps.waitForText("Desk, oak top");
        lines.scrollToPosition(0);
        steps.waitForText("Office chair");
    }
}
