/*
 * Builds ExcelItem trees with a helper and feeds header and row lists to an ExcelField. It
 * collects the visible name cells from the colum and row containers. A "0" data cell shows blank
 * by default. After showZero and an item width are set and the adapters are rebuilt, the zero
 * shows and the first cell's width is the width converted to pixels.
 */
package com.zaldator.m18base.custom.field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldator.m18base.R;
import com.zaldator.m18base.custom.field.excelField.ExcelField;
import com.zaldator.m18base.custom.field.excelField.ExcelField.CellType;
import com.zaldator.m18base.custom.field.excelField.ExcelField.ExcelItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The excel grid hosted in the app's first screen: header and row cells from the item lists; zero cells blank unless showZero. */
@RunWith(RobolectricTestRunner.class)
public class ExcelFieldTest {

    /**
     * Every item gets span 1, and its children are copied into an ArrayList because List.of is
     * unmodifiable; with no children the list is empty.
     */
    private static ExcelItem item(CellType type, String name, ExcelItem... children) {
        ExcelItem item = new ExcelItem();
        item.setType(type);
        item.setName(name);
        item.setSpan(1);
        item.setChildren(new ArrayList<>(List.of(children)));
        return item;
    }

    /**
     * Depth-first walk in child order that collects only visible TextViews with id R.id.name; any
     * other leaf view is skipped.
     */
    private static void cellTexts(View view, List<String> out) {
        if (view instanceof TextView && view.getId() == R.id.name && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) cellTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void showsHeaderAndRowCellsAndBlanksZeros() {
        FieldHost host = new FieldHost();
        ExcelField field = new ExcelField(host.activity);
        host.add(field);
        field.setColList(List.of(item(CellType.row, "Region"), item(CellType.row, "Q1"), item(CellType.row, "Q2")));
        // Each row item holds two data children; North's second child is "0".
        field.setRowList(List.of(
                item(CellType.row, "North", item(CellType.data, "12.5"), item(CellType.data, "0")),
                item(CellType.row, "South", item(CellType.data, "7"), item(CellType.data, "3"))));
        // Gives the adapters 500 ms to bind and lay out their cells.
        host.run(500);

        List<String> header = new ArrayList<>();
        cellTexts(field.colum, header);
        assertEquals(List.of("Region", "Q1", "Q2"), header);
        List<String> cells = new ArrayList<>();
        cellTexts(field.row, cells);
        // Traced: each row's name comes first, then its data cells in order, and North's "0" shows
        // as "" because showZero is off.
        assertEquals(List.of("North", "12.5", "", "South", "7", "3"), cells);

        field.setShowZero(true);
        field.setItemWidth(120);
        // setShowZero and setItemWidth are followed by setupAdapters, and the checks after the run
        // see both settings.
        field.setupAdapters();
        host.run(500);
        cells.clear();
        cellTexts(field.row, cells);
        assertTrue(cells.contains("0"));
        TextView firstCell = field.row.getChildAt(0).findViewById(R.id.name);
        // The width is in pixels, round(120 × density): 120 at density 1.0, 240 at 2.0.
        assertEquals(Math.round(120 * host.activity.getResources().getDisplayMetrics().density), firstCell.getLayoutParams().width);
    }
}
