/*
 * Checks Telescope's rules. Search with nothing picked only shows a toast, and Sales Order fills
 * in a business entity. Changing that entity empties the record. A customer with no related
 * records ends the telescope, leaving HomeActivity current.
 */
package com.zaldator.m18telescope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaldator.m18core.activity.HomeActivity;
import com.zaldator.m18mobile.AppHost;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;
import com.zaldator.m18telescope.activity.TelescopeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TelescopeRulesTest extends LoginTestBase {

    /**
     * Unlike the helper in the job test, this one also runs the app for a second after the tap, so
     * callers can click in the opened list at once.
     */
    private void openLookup(int fieldId) {
        LoginSteps.tap(steps.host.current().findViewById(fieldId).findViewById(com.zaldator.m18telescope.R.id.iv_arrow));
        steps.host.run(1000);
    }

    /** Search needs a module and a record; a record without related records leaves the telescope. */
    @Test
    public void searchNeedsARecordAndARecordWithoutRelationsLeaves() {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        steps.host.run(1500);
        steps.openHomeCell("Telescope");
        steps.host.runUntil(TelescopeActivity.class, 3000);
        steps.host.run(1000);

        // Nothing is picked yet, so the latest toast must carry the m18telescope_show_toast text.
        steps.clickText("Search");
        assertEquals(LoginSteps.str(com.zaldator.m18telescope.R.string.m18telescope_show_toast),
                ShadowToast.getTextOfLatestToast());

        // A module shown with a business entity starts with the user's first one; picking another
        // entity clears the record.
        openLookup(com.zaldator.m18telescope.R.id.lookup_module);
        steps.clickText("Sales Order(salesOrder)");
        steps.host.run(1000);
        // Screen texts come as the view's class and its text, which is why the "AppCompatTextView:
        // " prefix is part of the match.
        assertTrue(steps.host.describe(), AppHost.texts(steps.host.current().getWindow().getDecorView())
                .contains("AppCompatTextView: Hong Kong Company"));
        openLookup(com.zaldator.m18telescope.R.id.lookup_record);
        steps.clickText("Spring order");
        steps.host.run(1000);
        openLookup(com.zaldator.m18telescope.R.id.lookup_be);
        steps.clickText("Shenzhen Company");
        steps.host.run(1000);
        List<String> texts = AppHost.texts(steps.host.current().getWindow().getDecorView());
        assertTrue(steps.host.describe(), texts.contains("AppCompatTextView: Shenzhen Company"));
        // The record picked under the old entity is no longer shown.
        assertFalse(steps.host.describe(), texts.contains("AppCompatTextView: Spring order"));

        openLookup(com.zaldator.m18telescope.R.id.lookup_module);
        steps.clickText("Customer(customer)");
        steps.host.run(1000);
        openLookup(com.zaldator.m18telescope.R.id.lookup_record);
        steps.clickText("Quiet Corner Co");
        steps.host.run(1000);
        steps.clickText("Search");
        steps.host.run(1500);
        // Quiet Corner Co has no related records, so Search closes the telescope and HomeActivity
        // becomes current again.
        assertTrue(steps.host.describe(), steps.host.current() instanceof HomeActivity);
    }
}
