/*
 * Builds a multi-select currency lookup by hand, opens it through the home fragment, picks two
 * rows and confirms with the next button. The test class is itself a subscriber on the default
 * EventBus, so each CurrencySelectEvent the lookup posts lands in picked as tag:code. The final
 * list is compared whole, so order, count and content of the events all matter.
 */
package com.zaldator.m18base.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.fragment.app.Fragment;

import com.zaldator.m18claimessp.model.Currency;
import com.zaldator.m18core.activity.HomeActivity;
import com.zaldator.m18core.fragment.HomeFragment;
import com.zaldator.m18mobile.CurrencySearchSource;
import com.zaldator.m18mobile.CurrencySelectEvent;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;
import com.zaldator.m18mobile.SearchMultiplePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Job: a multi-select lookup over a search loader (the currency lookup), opened over the current screen's fragment:
 * it lists the server's results, takes several picks and hands each back to the loader's caller, then closes.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchMultipleFragmentTest extends LoginTestBase {

    /**
     * One entry per event received; an extra or a missing event makes the final equality fail.
     */
    private final List<String> picked = new ArrayList<>();

    @Subscribe
    public void onCurrencyPicked(CurrencySelectEvent event) {
        picked.add(event.getTag() + ":" + event.getCurrency().getStCode());
    }

    @Test
    public void listsResultsTakesSeveralPicksAndHandsThemBack() {
        HomeActivity home = steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        // Registered before the lookup opens, so no pick can be posted while the subscriber is off
        // the bus.
        EventBus.getDefault().register(this);
        SearchMultipleFragment<Currency> lookup = new SearchMultipleFragment<>();
        lookup.setPresenter(new SearchMultiplePresenter<>(lookup, new CurrencySearchSource("claim.cur"), null));
        // Each HomeFragment found opens the lookup, so with more than one present it would be
        // opened more than once.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                ((HomeFragment) f).openFragment(lookup);
            }
        }
        steps.host.run(3000);
        assertEquals(20, lookup.adapter.getData().size());

        steps.clickText("HK$(HKD)");
        steps.clickText("US$(USD)");
        // Two checked beans show the second tap added a selection instead of replacing the first.
        assertEquals(2, lookup.adapter.getCheckedBeans().size());
        LoginSteps.tap(lookup.tvNext);
        steps.host.run(1000);

        // The tag is the loader's key, claim.cur, and the codes follow pick order: HKD first, then
        // USD.
        assertEquals(List.of("claim.cur:HKD", "claim.cur:USD"), picked);
        assertFalse(lookup.isAdded() && lookup.isVisible());
    }
}
