/*
 * Opens the Sales ranking board, notes the URL of the page drawn with the default key parameter,
 * then picks another region through the settings' lookup and confirms. The board must reload a
 * different URL whose page shows the new region, its rows in order, and none of the default
 * region's rows, with the detail still shown.
 */
package com.zaldator.m18common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zaldator.m18base.custom.field.lookupField.LookupFieldHorizontal;
import com.zaldator.m18common.fragment.ScoreBoardDetailFragment;
import com.zaldator.m18mobile.AppHost;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScoreBoardSettingsTest extends LoginTestBase {

    /** Scoreboard > Sales ranking > settings: another region picked in its lookup and confirmed draws that region's board. */
    @Test
    public void anotherKeyParameterRedrawsTheBoard() throws Exception {
        CommonSteps.openScoreBoard(steps, server.getBaseUrl());
        ScoreBoardDetailFragment detail = CommonSteps.openBoard(steps, "Sales ranking");
        // The default-parameter URL, kept to compare after the change.
        String first = CommonSteps.boardUrl(detail);

        LoginSteps.tap(detail.setting);
        steps.host.run(1500);
        View settings = steps.topFragmentView();
        List<String> texts = AppHost.texts(settings);
        // The settings show the key parameter's label and its default value.
        assertTrue(steps.host.describe(), texts.toString().contains("Region of the sales team") && texts.toString().contains("North"));
        // lf_lookup is the region's lookup field.
        LookupFieldHorizontal region = settings.findViewById(R.id.lf_lookup);
        // The field's touch area opens the lookup's value list.
        LoginSteps.tap(region.findViewById(com.zaldator.m18base.R.id.touch));
        steps.host.run(2000);
        LoginSteps.clickItem(steps.topFragmentView(), "South");
        steps.host.run(1500);
        // The pick shows in the settings before they are confirmed.
        assertTrue(steps.host.describe(), AppHost.texts(steps.topFragmentView()).toString().contains("South"));

        // Confirming is what closes the settings and redraws the board.
        LoginSteps.tap(steps.topFragmentView().findViewById(R.id.iv_confirm));
        steps.host.run(2000);
        String url = CommonSteps.boardUrl(detail);
        // A new URL proves the board was loaded again with the new parameter.
        assertNotEquals(first, url);
        String page = CommonSteps.page(url);
        // The row with 140 must come before the row with 80.
        assertTrue(page, page.contains("Region: South") && page.indexOf("Carmen Yip 140") < page.indexOf("David Ng 80"));
        // A row from the default region must be gone.
        assertFalse(page, page.contains("Alice Lam"));
        // Confirming returns to the detail rather than leaving it.
        assertTrue(steps.host.describe(), detail.isVisible());
    }
}
