/*
 * Opens the currency lookup from the module home and checks its list against three server answers:
 * a full first page followed by a short page, a search with no match, and a search while the
 * server is stopped. Row counts come from the adapter's data, the tips from the adapter's empty
 * view, and shown text from LoginSteps.findText over the fragment's view.
 */
package com.zaldator.m18mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldator.m18base.R;
import com.zaldator.m18base.fragment.SearchFragment;
import com.zaldator.m18core.activity.HomeActivity;
import com.zaldator.m18core.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Lookup list rules: pages of 20 with load more until a short page, the empty tip, the error tip. */
@RunWith(RobolectricTestRunner.class)
public class LookupPagingTest extends LoginTestBase {

    @Test
    public void pagesUntilAShortPageThenShowsEmptyAndErrorTips() {
        HomeActivity home = steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        // Handing the home fragment a CurrencySearchSource for claim.cur is what opens the
        // SearchFragment read on the next lines.
        CurrencyLookupTest.fragment(home, HomeFragment.class).handleRequest(new CurrencySearchSource("claim.cur"));
        steps.host.run(3000);
        SearchFragment<?> lookup = CurrencyLookupTest.fragment(home, SearchFragment.class);
        assertEquals(20, lookup.adapter.getData().size());
        String end = LoginSteps.str(R.string.m18base_load_more_end);

        // a full page: scrolling to its end loads page 2 (2 rows, short: the list ends there)
        lookup.rvSearch.scrollToPosition(lookup.adapter.getItemCount() - 1);
        // The first run lets page 2 arrive; the second scroll then goes to the new last position,
        // past the rows just added.
        steps.host.run(3000);
        lookup.rvSearch.scrollToPosition(lookup.adapter.getItemCount() - 1);
        steps.host.run(1000);
        // The 20 rows of page 1 plus the 2 rows of page 2 make 22, and a page shorter than 20 ends
        // the list, so the end text must show.
        assertEquals(22, lookup.adapter.getData().size());
        assertNotNull(AppHost.texts(lookup.getView()).toString(), LoginSteps.findText(lookup.getView(), end));
        assertNotNull(LoginSteps.findText(lookup.getView(), "MOP$(MOP)"));

        // a search with no match: no rows, the empty tip
        EditText box = (EditText) steps.view(R.id.et_search);
        box.setText("zzz");
        // Sending IME_ACTION_SEARCH to the box starts the search as the keyboard's search key
        // would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        steps.host.run(3000);
        assertEquals(0, lookup.adapter.getData().size());
        assertTrue(lookup.adapter.getEmptyView().findViewById(R.id.tip_empty).isShown());
        assertNotNull(LoginSteps.findText(lookup.getView(), LoginSteps.str(R.string.m18base_message_empty)));

        // the server gone: the error tip with the failure, no rows
        server.stop();
        box.setText("HK");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        steps.host.run(5000);
        assertEquals(0, lookup.adapter.getData().size());
        View error = lookup.adapter.getEmptyView().findViewById(R.id.tip_error);
        assertTrue(error.isShown());
        // The error tip must carry some failure text, not an empty field.
        assertFalse(((TextView) error.findViewById(R.id.tv_error)).getText().toString().isEmpty());
        // HK$(HKD) would be a row for the HK search, so its absence shows the failed search listed
        // nothing.
        assertNull(LoginSteps.findText(lookup.getView(), "HK$(HKD)"));
    }
}
