/*
 * Logs in as admin and checks three things: the home grid lists modules from the server's
 * settings, a search term keeps only matching entries, and tapping the ERP entry puts the ERP
 * group home on top. topFragment finds that top page in the home activity's fragment manager.
 */
package com.zaldator.m18core.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import androidx.fragment.app.Fragment;

import com.zaldator.m18core.R;
import com.zaldator.m18core.activity.HomeActivity;
import com.zaldator.m18mobile.LoginTestBase;
import com.zaldator.m18mobile.LoginSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends LoginTestBase {

    /** Home grid from the server's module settings, search, and the ERP group home. */
    @Test
    public void homeShowsTheUsersModulesSearchesAndOpensTheErpHome() {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        steps.host.run(1500);
        List<String> home = steps.screen();
        assertTrue(steps.host.describe(), home.contains("MaterialTextView: Dashboard"));
        assertTrue(steps.host.describe(), home.contains("MaterialTextView: Workflow"));

        // The term "doc" must keep the module with doc in its label and must drop Dashboard, which
        // has no such text.
        steps.type(R.id.et_search, "doc");
        steps.host.run(300);
        List<String> found = steps.screen();
        assertTrue(steps.host.describe(), found.contains("MaterialTextView: Doc Radar"));
        assertFalse(steps.host.describe(), found.contains("MaterialTextView: Dashboard"));

        steps.type(R.id.et_search, "ERP");
        steps.host.run(300);
        // The grid is looked up from the current activity at tap time, after the search has left
        // ERP among the shown entries.
        LoginSteps.clickItem(steps.host.current().findViewById(R.id.rv_home), "ERP");
        steps.host.run(1000);
        assertTrue(steps.host.describe(), topFragment() instanceof CE01HomeFragment);
        assertTrue(steps.host.describe(), steps.screen().contains("MaterialTextView: Customer"));
    }

    /**
     * Walks the fragment list from the end and returns the last visible fragment. It returns null
     * when none is visible, so the instanceof assertion fails instead of throwing.
     */
    private Fragment topFragment() {
        List<Fragment> fragments = ((HomeActivity) steps.host.current()).getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).isVisible()) {
                return fragments.get(i);
            }
        }
        return null;
    }
}
