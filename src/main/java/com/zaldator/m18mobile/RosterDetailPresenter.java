package com.zaldator.m18mobile;

import com.zaldator.m18roster.fragment.RosterDetailFragment;

import java.util.List;

/**
 * Holds what the roster detail screen was opened with: the picked grid cells and, for a shift
 * entry, the shift's id (passed as text, empty for no shift).
 */
public class RosterDetailPresenter implements ListHolder {
    public final RosterDetailFragment view;
    public final List<ItemGroup> cells;
    public final int type;
    public final String rosterMonth;

    public RosterDetailPresenter(RosterDetailFragment view, List<ItemGroup> cells, int type, String rosterMonth) {
        this.view = view;
        this.cells = cells;
        this.type = type;
        this.rosterMonth = rosterMonth;
    }

    @Override
    public long getTotalCount() {
        return rosterMonth.isEmpty() ? 0L : Long.parseLong(rosterMonth);
    }

    @Override
    public List<ItemGroup> getListItems() {
        return cells;
    }
}
