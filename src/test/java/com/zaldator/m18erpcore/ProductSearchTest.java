/*
 * Drives the Product enquiry under Robolectric. It logs in as admin through openErpActivity and
 * opens the search view. It then types a code followed by two line breaks into the field and reads
 * the text back.
 */
package com.zaldator.m18erpcore;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.zaldator.m18erpcore.activity.ProductActivity;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductSearchTest extends LoginTestBase {

    /** ERP > Product: a product code pasted with its line breaks into the search field loses them. */
    @Test
    public void pastedLineBreaksLeaveTheSearch() {
        steps.openErpActivity(server.getBaseUrl(), "admin", "admin123", "Product", ProductActivity.class);
        steps.click(R.id.sfv_search);
        steps.host.run(300);
        EditText search = (EditText) LoginSteps.shown(steps.view(R.id.met_search));
        search.setText("P-1002\n\n");
        steps.host.run(300);
        // Expects exactly "P-1002", so both "\n" characters of "P-1002\n\n" must be gone and
        // nothing else changed.
        assertEquals("P-1002", search.getText().toString());
    }
}
