package com.zaldator.m18base.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldator.m18base.R;
import com.zaldator.m18base.custom.view.NumericMaterialEditText;
import com.zaldator.m18core.activity.HomeActivity;
import com.zaldator.m18mobile.LoginTestBase;
import com.zaldator.m18mobile.PivotTablePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Job: a dashboard's pivot grid, set up the way the dashboard detail screen does (an ExcelFragment with a
 * PivotTablePresenter for the format, data asked for when the pivot tab shows): headers, row labels and values from
 * the server, zero values blank; the size dialog keeps the text size in its range.
 */
@RunWith(RobolectricTestRunner.class)
public class ExcelFragmentTest extends LoginTestBase {

    private static void cellTexts(View view, List<String> out) {
        if (view instanceof TextView && view.getId() == R.id.name && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                cellTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void showsThePivotOfTheDashboardFormat() {
        HomeActivity home = steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        ExcelFragment pivot = new ExcelFragment();
        pivot.setPresenter(new PivotTablePresenter(pivot, 1, 301L));
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pivot).commit();
        steps.host.run(300);
        pivot.requestDataIfNotLoaded();
        steps.host.run(2000);

        List<String> header = new ArrayList<>();
        cellTexts(pivot.excel.colum, header);
        assertTrue(header.toString(), header.containsAll(List.of("Sales 2026", "Region", "Channel", "Q1", "Q2")));
        List<String> cells = new ArrayList<>();
        cellTexts(pivot.excel.row, cells);
        assertTrue(cells.toString(), cells.containsAll(List.of("Hong Kong", "Retail", "120", "135", "Online", "98", "101", "Macau", "40")));
        assertTrue(cells.toString(), cells.contains(""));
        assertEquals(View.GONE, pivot.tipEmpty.getVisibility());

        // Text size is 12 to 28: a second digit that goes past 28 is refused, not run into the first.
        pivot.showChangeSizeDialog();
        NumericMaterialEditText textSize = pivot.dialog.findViewById(R.id.met_number);
        textSize.setText("");
        textSize.append("2");
        textSize.append("9");
        assertEquals("2", textSize.getText().toString());
    }
}
