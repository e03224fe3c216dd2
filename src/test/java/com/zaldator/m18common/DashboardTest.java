/*
 * Walks Home > Dashboard: the tap must land on DashboardActivity, confirming the empty filter
 * lists the dashboards, and opening one loads the app's bundled chart page in its web view. The
 * table toggle then shows data cells, and the table's action menu exports to Excel and offers the
 * saved file by name.
 */
package com.zaldator.m18common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.zaldator.m18common.activity.DashboardActivity;
import com.zaldator.m18mobile.AppHost;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends LoginTestBase {

    /** Home > Dashboard: confirm the filter, the list; open one: its chart page, its table, the Excel export. */
    @Test
    public void listsDashboardsAndOpensOneWithChartAndTable() {
        CommonSteps.openDashboards(steps, server.getBaseUrl());
        // openDashboards only taps; this pins that the tap reached the dashboard activity before
        // the list is checked.
        assertTrue(steps.host.describe(), steps.host.current() instanceof DashboardActivity);

        LoginSteps.tap(steps.host.current().findViewById(R.id.btn_confirm_filter));
        steps.host.run(1500);
        List<String> list = AppHost.texts(steps.host.current().getWindow().getDecorView());
        assertTrue(steps.host.describe(), list.contains("MaterialTextView: Sales overview"));
        // A second text from the list, besides the dashboard opened next, is required too.
        assertTrue(steps.host.describe(), list.contains("MaterialTextView: EBI-STOCK"));

        LoginSteps.clickItem(steps.host.current().findViewById(R.id.rv_dashboard), "Sales overview");
        steps.host.run(1500);
        View detail = steps.topFragmentView();
        WebView chart = detail.findViewById(R.id.wv_chart);
        // The chart page comes from the app's assets, not the server; shadowOf reads the last URL
        // Robolectric recorded for this web view.
        assertEquals("file:///android_asset/echarts/aiM18ebi.html", shadowOf(chart).getLastLoadedUrl());
        // The detail also repeats the dashboard's name as a text.
        assertTrue(steps.host.describe(), AppHost.texts(detail).contains("MaterialTextView: Sales overview"));

        LoginSteps.tap(detail.findViewById(R.id.btn_table));
        steps.host.run(1500);
        // Read again after the toggle, since the table's cells are only in the tree once it is
        // shown.
        List<String> table = AppHost.texts(detail);
        assertTrue(steps.host.describe(), table.contains("MaterialTextView: North"));
        // A label cell and a number cell of the data must both appear.
        assertTrue(steps.host.describe(), table.contains("MaterialTextView: 1200"));

        // the menu allows Excel: the export is saved and offered to open
        LoginSteps.tap(detail.findViewById(R.id.iv_action_table));
        steps.host.run(300);
        steps.clickText("Download Excel");
        steps.host.run(1500);
        // The offered file is named after the dashboard, with the .xlsx extension.
        assertTrue(steps.host.describe(), LoginSteps.showsDialogText("Sales overview.xlsx"));
    }
}
