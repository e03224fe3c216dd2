/*
 * Walks the telescope screen from start to finish. It picks Customer as module and Acme Trading as
 * record, searches, and checks the related records grid. It then opens the Contact name cards,
 * follows Ben Ko's telescope link to his own related records, and goes back. Back must return to
 * the cards the link was taken from, so those cards must be kept while the new search shows.
 */
package com.zaldator.m18telescope;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;
import com.zaldator.m18telescope.activity.TelescopeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TelescopeJobTest extends LoginTestBase {

    /**
     * Returns true when any screen text ends with ": " followed by the text, which is how each
     * shown text is matched here.
     */
    private static boolean shows(List<String> texts, String text) {
        for (String t : texts) {
            if (t.endsWith(": " + text)) {
                return true;
            }
        }
        return false;
    }

    /** Taps the arrow of a lookup field (the label is click-throttled on the wall clock). */
    private void openLookup(int fieldId) {
        // The tap goes to the iv_arrow inside the field's view, not to the field itself.
        LoginSteps.tap(steps.host.current().findViewById(fieldId).findViewById(com.zaldator.m18telescope.R.id.iv_arrow));
    }

    /** Module, record, the related records grid, then the name cards of one related module. */
    @Test
    public void picksModuleAndRecordThenShowsRelatedRecordsAndNameCards() {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        steps.host.run(1500);
        steps.openHomeCell("Telescope");
        steps.host.runUntil(TelescopeActivity.class, 3000);
        steps.host.run(1000);

        openLookup(com.zaldator.m18telescope.R.id.lookup_module);
        steps.host.run(1000);
        steps.clickText("Customer(customer)");
        steps.host.run(1000);
        openLookup(com.zaldator.m18telescope.R.id.lookup_record);
        steps.host.run(1000);
        steps.clickText("Acme Trading");
        steps.host.run(1000);
        // Search is tried only after both lookups hold a value.
        steps.clickText("Search");
        steps.host.run(1500);
        List<String> related = steps.screen();
        assertTrue(steps.host.describe(), shows(related, "Contact"));
        assertTrue(steps.host.describe(), shows(related, "Sales Order"));
        // The grid shows a count of 2, which matches the two Contact cards opened next.
        assertTrue(steps.host.describe(), shows(related, "2"));

        steps.clickText("Contact");
        steps.host.run(1500);
        List<String> cards = steps.screen();
        assertTrue(steps.host.describe(), shows(cards, "Amy Ip"));
        assertTrue(steps.host.describe(), shows(cards, "Ben Ko"));

        // A name card's telescope link starts over from that record: Ben Ko's related records.
        View benKo = LoginSteps.findText(steps.host.current().getWindow().getDecorView(), "Ben Ko");
        // Climbs from the text view through its parents until one holds a tv_telescope, which is
        // Ben Ko's card. This way the link tapped is his, not Amy Ip's.
        while (benKo.findViewById(com.zaldator.m18telescope.R.id.tv_telescope) == null) {
            benKo = (View) benKo.getParent();
        }
        LoginSteps.tap(benKo.findViewById(com.zaldator.m18telescope.R.id.tv_telescope));
        steps.host.run(1500);
        List<String> again = steps.screen();
        // The module now reads Contact(contact) and Amy Ip's card is gone. So the search started
        // over from Ben Ko instead of adding to the old results.
        assertTrue(steps.host.describe(), shows(again, "Contact(contact)"));
        assertTrue(steps.host.describe(), shows(again, "Sales Order"));
        assertFalse(steps.host.describe(), shows(again, "Amy Ip"));

        // Back returns to the name cards the link was taken from.
        steps.host.current().onBackPressed();
        // Amy Ip shows again after back, so the earlier card list was kept.
        steps.host.run(1500);
        assertTrue(steps.host.describe(), shows(steps.screen(), "Amy Ip"));
    }
}
