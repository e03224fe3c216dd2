/*
 * Logs in from the launcher, then opens the currency lookup from the home screen by passing
 * HomeFragment.handleRequest a search source tagged "claim.cur". The test registers itself on the
 * default EventBus, so the pick comes back through onCurrencyPicked. It types "US$", runs the
 * search the way the keyboard's search key does, and taps the single result. It then checks that
 * the event carries the tag and the currency, that the lookup is gone or hidden, and that the
 * opener is still added.
 */
package com.zaldator.m18mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.zaldator.m18base.R;
import com.zaldator.m18base.fragment.SearchFragment;
import com.zaldator.m18core.activity.HomeActivity;
import com.zaldator.m18core.fragment.HomeFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The currency lookup, opened from a module screen the way MediaPickerFragment.handleRequest opens a loader. */
@RunWith(RobolectricTestRunner.class)
public class CurrencyLookupTest extends LoginTestBase {

    /**
     * Stays null until a CurrencySelectEvent arrives; a second event would overwrite the first.
     */
    private CurrencySelectEvent picked;

    @Subscribe
    public void onCurrencyPicked(CurrencySelectEvent event) {
        picked = event;
    }

    @Test
    public void searchThenPickReturnsTheCurrencyToTheCaller() {
        HomeActivity home = steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        // Registration must happen before the pick is posted, or the event is never delivered
        // here.
        EventBus.getDefault().register(this);
        HomeFragment opener = fragment(home, HomeFragment.class);
        // The tag travels with the request and comes back as the event's getTag.
        opener.handleRequest(new CurrencySearchSource("claim.cur"));
        steps.host.run(3000);

        // Returns null when no SearchFragment is added, and assertNotNull then fails with the
        // screen description.
        SearchFragment<?> lookup = fragment(home, SearchFragment.class);
        assertNotNull(steps.host.describe(), lookup);
        // The unfiltered first load holds 20 currencies from the server's data.
        assertEquals(20, lookup.adapter.getData().size());
        assertNotNull(AppHost.texts(lookup.getView()).toString(), LoginSteps.findText(lookup.getView(), "HK$(HKD)"));

        EditText box = (EditText) steps.view(R.id.et_search);
        box.setText("US$");
        // Pressing the search action runs the query; setText alone is not asserted to filter.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        steps.host.run(3000);
        assertEquals(1, lookup.adapter.getData().size());

        steps.clickText("US$(USD)");
        steps.host.run(2000);
        assertNotNull(picked);
        assertEquals("claim.cur", picked.getTag());
        assertEquals("USD", picked.getCurrency().getStCode());
        assertEquals(2, picked.getCurrency().getStId());
        // Passes when the lookup is either removed or no longer visible.
        assertFalse(lookup.isAdded() && lookup.isVisible());
        assertTrue(opener.isAdded());
        EventBus.getDefault().unregister(this);
    }

    /**
     * Scans the activity's fragments in order and returns the first instance of cls, or null;
     * isInstance makes the cast checked.
     */
    static <F> F fragment(HomeActivity activity, Class<F> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return null;
    }
}
