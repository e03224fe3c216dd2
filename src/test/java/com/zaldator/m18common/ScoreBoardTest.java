/*
 * Walks Home > Scoreboard: the list shows the server's boards by code and name, and opening one
 * shows its title and settings button and draws it in a web view. The board URL is checked for the
 * server's scoreboard path and the English language suffix, and the page, fetched over HTTP, must
 * show the default key parameters and rows in score order.
 */
package com.zaldator.m18common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zaldator.m18common.fragment.ScoreBoardDetailFragment;
import com.zaldator.m18mobile.AppHost;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScoreBoardTest extends LoginTestBase {

    /** Home > Scoreboard: the server's boards; open one: its title and the board drawn with its default key parameters. */
    @Test
    public void listsTheBoardsAndOpensOne() throws Exception {
        CommonSteps.openScoreBoard(steps, server.getBaseUrl());
        List<String> rows = AppHost.texts(steps.topFragmentView());
        // The row shows the board's code and name.
        assertTrue(steps.host.describe(), rows.toString().contains("SB-SALES") && rows.toString().contains("Sales ranking"));
        assertTrue(steps.host.describe(), rows.toString().contains("Days without incident"));

        ScoreBoardDetailFragment detail = CommonSteps.openBoard(steps, "Sales ranking");
        assertEquals("Sales ranking", detail.tvTitle.getText().toString());
        // This board has key parameters, so its settings button is shown.
        assertEquals(View.VISIBLE, detail.setting.getVisibility());
        String url = CommonSteps.boardUrl(detail);
        assertNotNull(steps.host.describe(), url);
        // The URL holds a render id and ends with the language as lang=en.
        assertTrue(url, url.startsWith(server.getBaseUrl() + "jsf/rfws/scoreboard/view?renderId=") && url.endsWith("&lang=en"));
        String page = CommonSteps.page(url);
        // With no settings changed, the page shows the default region and quarter.
        assertTrue(page, page.contains("Region: North") && page.contains("Quarter: 2026 Q3"));
        // The row with 120 must come before the row with 95.
        assertTrue(page, page.indexOf("Alice Lam 120") < page.indexOf("Ben Ho 95"));
        // A row from another region must not appear.
        assertFalse(page, page.contains("Carmen Yip"));
    }
}
