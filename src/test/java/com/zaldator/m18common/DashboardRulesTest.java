/*
 * Checks the Dashboard screen's rules in one pass: the keyword field drops pasted line breaks, a
 * confirmed keyword narrows the list, a dashboard without widgets shows a tip in place of a chart,
 * and a PDF export without the menu's right ends in a refusal toast instead of a saved file.
 */
package com.zaldator.m18common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zaldator.m18mobile.AppHost;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DashboardRulesTest extends LoginTestBase {

    /** The keyword filter; a dashboard without widgets shows the empty-chart tip; PDF export needs the menu's right. */
    @Test
    public void filtersByKeywordAndRefusesAnExportWithoutTheRight() {
        CommonSteps.openDashboards(steps, server.getBaseUrl());

        // a keyword pasted with line breaks stays on one line
        steps.type(R.id.met_search, "sto\nck\n");
        // The field must hold the newline-free "stock", not the typed text with its breaks.
        assertEquals("stock", ((android.widget.TextView) steps.view(R.id.met_search)).getText().toString());
        // Typed again in plain form, so the confirmed search runs on a known keyword.
        steps.type(R.id.met_search, "stock");
        steps.click(R.id.btn_confirm_filter);
        steps.host.run(1500);
        List<String> list = AppHost.texts(steps.host.current().getWindow().getDecorView());
        assertTrue(steps.host.describe(), list.contains("MaterialTextView: Stock levels"));
        // Both checks are needed: the match has to show and a non-matching dashboard has to be
        // gone.
        assertFalse(steps.host.describe(), list.contains("MaterialTextView: Sales overview"));

        LoginSteps.clickItem(steps.host.current().findViewById(R.id.rv_dashboard), "Stock levels");
        steps.host.run(1500);
        View detail = steps.topFragmentView();
        // This dashboard has no widgets, so its detail shows the empty-chart tip.
        assertTrue(steps.host.describe(), AppHost.texts(detail).contains("MaterialTextView: This dashboard has no chart"));

        // Same route as a permitted export, so only the missing right can explain a different
        // outcome.
        LoginSteps.tap(detail.findViewById(R.id.btn_table));
        LoginSteps.tap(detail.findViewById(R.id.iv_action_table));
        steps.host.run(300);
        steps.clickText("Download PDF");
        steps.host.run(1500);
        // The refusal comes as the latest toast; no file dialog is expected here.
        assertEquals("You have no right to download PDF", ShadowToast.getTextOfLatestToast());
    }
}
