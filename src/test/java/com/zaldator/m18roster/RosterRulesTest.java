/*
 * A Robolectric UI test of the roster filter and of the grid's multiple-select mode. It puts ten
 * days of AM shifts for employee 101 into the stub server. It then checks three things: searching
 * without a work group is refused, picking a new work group clears the picked worksite, and the
 * finish-selection button counts cell taps. In multiple select the count must survive row
 * scrolling, and cells reused after scrolling must pick their own cell. The selection state is
 * read only through the label of the finish_selection button.
 */
package com.zaldator.m18roster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldator.m18mobile.DateUtil;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;
import com.zaldator.stub.server.Json;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class RosterRulesTest extends LoginTestBase {

    /**
     * Returns the finish_selection button's text, which tells the mode: "Multiple" outside
     * selection, "Finish" with nothing picked, and "Finish Selection(n)" with n picked cells.
     */
    private String selectionLabel() {
        return String.valueOf(((TextView) steps.view(R.id.finish_selection)).getText());
    }

    /**
     * No search without a work group; the worksite lookup; multiple select counts the picked cells, a picked cell
     * scrolled away and back stays picked, cancel drops them;
     * after scrolling, tapping a cell's shift picks that cell.
     */
    @Test
    public void needsWorkGroupAndCountsMultipleSelection() {
        // First day of the current month, used as day 0 of the seeded shifts.
        LocalDate first = LocalDate.parse(DateUtil.formatStartOfMonth("yyyy-MM-dd"));
        synchronized (server.store()) {
            // Ten consecutive days of "Morning" shifts give employee 101's row shift text across
            // the columns the last section scrolls to.
            for (int day = 0; day < 10; day++) {
                server.store().records("rosterArrangements").add(Json.obj("empId", 101L, "date", first.plusDays(day).toString(),
                        "dataType", "shift", "shiftId", 11L, "shiftCode", "AM", "shiftDesc", "Morning",
                        "shiftWorkSiteId", 0L, "shiftWorkSiteCode", "09:00", "shiftHoursOfWork", 8.0,
                        "color", "#2196F3", "textColor", "#FFFFFF"));
            }
        }
        RosterSteps.openRoster(steps, server.getBaseUrl());
        // Confirming with no work group picked shows the m18roster_tip toast and leaves the filter
        // open.
        steps.click(R.id.btn_confirm);
        steps.host.run(500);
        assertEquals(LoginSteps.str(R.string.m18roster_tip), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, steps.view(R.id.dv_filter).getVisibility());

        // A worksite picked under one work group is cleared when another work group is picked.
        LoginSteps.tap(steps.view(R.id.roster_work_group).findViewById(R.id.iv_arrow));
        steps.host.run(1000);
        steps.clickText("Front Desk(WG02)");
        steps.host.run(1000);
        LoginSteps.tap(steps.view(R.id.roster_worksite).findViewById(R.id.iv_arrow));
        steps.host.run(1000);
        steps.clickText("Airport Branch");
        steps.host.run(1000);
        // The picked worksite shows its code: WS02 under Front Desk.
        assertEquals("WS02", String.valueOf(((TextView) steps.view(R.id.tv_work_site)).getText()));
        LoginSteps.tap(steps.view(R.id.roster_work_group).findViewById(R.id.iv_arrow));
        steps.host.run(1000);
        steps.clickText("Kitchen(WG01)");
        steps.host.run(1000);
        // Picking Kitchen(WG01) empties the worksite field.
        assertEquals("", String.valueOf(((TextView) steps.view(R.id.tv_work_site)).getText()));
        LoginSteps.tap(steps.view(R.id.roster_worksite).findViewById(R.id.iv_arrow));
        steps.host.run(1000);
        steps.clickText("Central Kitchen");
        steps.host.run(1000);
        // Under Kitchen, Central Kitchen shows as WS01; confirming then loads the Kitchen grid.
        assertEquals("WS01", String.valueOf(((TextView) steps.view(R.id.tv_work_site)).getText()));
        steps.click(R.id.btn_confirm);
        steps.host.run(1500);

        // Enters multiple select: the label turns to "Finish" and the cancel button appears.
        steps.click(R.id.finish_selection);
        assertEquals("Finish", selectionLabel());
        assertEquals(View.VISIBLE, steps.view(R.id.cancel).getVisibility());
        // Each tap toggles a cell: two picks give 2, and tapping Alice Chan's cell again unpicks
        // it, leaving 1.
        LoginSteps.tap(RosterSteps.cell(steps, "Alice Chan", 0));
        LoginSteps.tap(RosterSteps.cell(steps, "Bob Lee", 1));
        assertEquals("Finish Selection(2)", selectionLabel());
        LoginSteps.tap(RosterSteps.cell(steps, "Alice Chan", 0));
        assertEquals("Finish Selection(1)", selectionLabel());
        // Bob Lee's picked cell scrolls out of sight and back: it still shows as picked, and a tap drops it.
        RecyclerView bobDates = (RecyclerView) RosterSteps.cell(steps, "Bob Lee", 1).getParent().getParent();
        // Six half-width scrolls move three widths right. The eight half-width scrolls back cover
        // four widths, so the row ends at its start, with Bob Lee's column 1 bound again.
        for (int i = 0; i < 6; i++) {
            bobDates.scrollBy(bobDates.getWidth() / 2, 0);
            steps.host.run(100);
        }
        for (int i = 0; i < 8; i++) {
            bobDates.scrollBy(-bobDates.getWidth() / 2, 0);
            steps.host.run(100);
        }
        // The label drops to "Finish", showing the rebound cell was still picked and the tap
        // unpicked it; the next tap picks it again.
        LoginSteps.tap(RosterSteps.cell(steps, "Bob Lee", 1));
        assertEquals("Finish", selectionLabel());
        LoginSteps.tap(RosterSteps.cell(steps, "Bob Lee", 1));
        assertEquals("Finish Selection(1)", selectionLabel());

        // Cancel leaves multiple select and clears the picks, and the grid stays loaded.
        steps.click(R.id.cancel);
        assertEquals("Multiple", selectionLabel());
        assertEquals(View.GONE, steps.view(R.id.cancel).getVisibility());
        assertTrue(steps.host.describe(), RosterSteps.screen(steps).contains("Bob Lee"));

        // Cells recycled by the scroll were bound outside multiple select; their shift must not open that old cell.
        steps.click(R.id.finish_selection);
        // Re-enters multiple select and scrolls Alice Chan's row three widths so its visible
        // holders are reused ones.
        RecyclerView dates = (RecyclerView) RosterSteps.cell(steps, "Alice Chan", 0).getParent().getParent();
        for (int i = 0; i < 6; i++) {
            dates.scrollBy(dates.getWidth() / 2, 0);
            steps.host.run(100);
        }
        // Each visible child is tapped on its "Morning" text; RosterSteps.click fails if a child
        // lacks it, so the visible columns must fall within the ten seeded days.
        for (int i = 0; i < dates.getChildCount(); i++) {
            RosterSteps.click(steps, dates.getChildAt(i), "Morning");
        }
        // The count must equal the number of visible children, so each tap picked its own cell and
        // none opened an old one.
        assertEquals(steps.host.describe(), "Finish Selection(" + dates.getChildCount() + ")", selectionLabel());
    }
}
