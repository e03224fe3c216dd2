/*
 * Checks the scoreboard rules in one run. A search text with line breaks still finds a board, and
 * a confirmed search narrows the list. A board with no key parameters hides its settings button
 * and is drawn at once, its page fetched over HTTP to check the order of its rows. A board whose
 * key parameter is empty opens its settings first; leaving them empty through the warning only
 * raises a toast and loads no page. A lookup pick left with the back button is gone when the
 * settings reopen. The search helper opens the list's search field, fills it and confirms.
 */
package com.zaldator.m18common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zaldator.m18common.fragment.ScoreBoardDetailFragment;
import com.zaldator.m18common.fragment.ScoreBoardFragment;
import com.zaldator.m18mobile.AppHost;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScoreBoardRulesTest extends LoginTestBase {

    /**
     * The search narrows the boards; a board without key parameters is drawn at once and offers no settings; a board
     * whose key parameter has no value opens its settings, and confirming them empty (after the warning) draws
     * nothing; a lookup pick left with the back button is undone.
     */
    @Test
    public void searchesAndChecksTheKeyParameters() throws Exception {
        CommonSteps.openScoreBoard(steps, server.getBaseUrl());
        // a search text pasted with line breaks stays on one line
        search("da\nys\n");
        // The board must still be found despite the breaks.
        assertTrue(steps.host.describe(), AppHost.texts(steps.topFragmentView()).toString().contains("Days without incident"));
        search("days");
        List<String> rows = AppHost.texts(steps.topFragmentView());
        assertTrue(steps.host.describe(), rows.toString().contains("Days without incident"));
        // The confirmed search must drop a board that does not match.
        assertFalse(steps.host.describe(), rows.toString().contains("Sales ranking"));

        ScoreBoardDetailFragment noKeys = CommonSteps.openBoard(steps, "Days without incident");
        // A board with no key parameters gets no settings button.
        assertEquals(View.GONE, noKeys.setting.getVisibility());
        String page = CommonSteps.page(CommonSteps.boardUrl(noKeys));
        // The page is read from the board's URL; the 215 row listed before the 98 row is the
        // board's order.
        assertTrue(page, page.indexOf("Warehouse 215") < page.indexOf("Workshop 98"));
        // Back to the list, so the next search and openBoard act on it.
        LoginSteps.tap(noKeys.ivBack);
        steps.host.run(1000);

        search("service");
        // This board's key parameter has no value, so its settings open on top at once.
        ScoreBoardDetailFragment service = CommonSteps.openBoard(steps, "Service tickets closed");
        View settings = steps.topFragmentView();
        assertTrue(steps.host.describe(), AppHost.texts(settings).toString().contains("Service team"));
        // Confirming with the value still empty raises the warning dialog instead of closing.
        LoginSteps.tap(settings.findViewById(R.id.iv_confirm));
        steps.host.run(500);
        ConfirmDialog warning = (ConfirmDialog) LoginSteps.topDialog();
        assertTrue(LoginSteps.dialogTexts().toString(), LoginSteps.dialogTexts().contains("TextView: Some key parameters have no value. Leave anyway?"));
        // The positive button leaves anyway, which gives the toast and draws nothing.
        LoginSteps.tap(warning.getPositiveView());
        steps.host.run(1500);
        assertEquals("Enter a value for every key parameter", ShadowToast.getTextOfLatestToast());
        // Null means the web view loaded no page at all.
        assertNull(CommonSteps.boardUrl(service));

        LoginSteps.tap(service.setting);
        steps.host.run(1500);
        // The lookup field's touch area opens its list of values.
        LoginSteps.tap(steps.topFragmentView().findViewById(com.zaldator.m18base.R.id.touch));
        steps.host.run(2000);
        LoginSteps.clickItem(steps.topFragmentView(), "Help desk");
        steps.host.run(1500);
        // The pick shows in the settings before they are left.
        assertTrue(steps.host.describe(), AppHost.texts(steps.topFragmentView()).toString().contains("Help desk"));
        // Leaving by back, not confirm, is what must discard the pick.
        LoginSteps.tap(steps.topFragmentView().findViewById(R.id.iv_back));
        steps.host.run(1000);
        LoginSteps.tap(service.setting);
        steps.host.run(1500);
        // Reopened settings no longer show the pick, so it was not kept.
        assertFalse(steps.host.describe(), AppHost.texts(steps.topFragmentView()).toString().contains("Help desk"));
        // Leaving by back also drew nothing.
        assertNull(CommonSteps.boardUrl(service));
    }

    /** The list's filter: this text in the search field, confirmed. */
    private void search(String text) {
        // The list fragment is the first in the activity's fragment manager; the cast would fail
        // if another fragment came first.
        ScoreBoardFragment list = (ScoreBoardFragment) ((androidx.fragment.app.FragmentActivity) steps.host.current())
                .getSupportFragmentManager().getFragments().get(0);
        // Tapping sfvSearch first shows the search field.
        LoginSteps.tap(list.sfvSearch);
        steps.host.run(300);
        // setText puts the text in as is, line breaks included.
        list.metSearch.setText(text);
        LoginSteps.tap(list.btnConfirmFilter);
        steps.host.run(1500);
    }
}
