package com.zaldator.m18mobile;

import java.util.List;

/**
 * View callbacks for document search: types, results, single items and radar data.
 */
public interface DocSearchView extends BaseView {
    void showDocTypes(List<RosterEmployee> list);

    void showSearchResults(List<RosterCell> list, int total, String notice);

    void showDocItem(RosterCell rosterCell, int idx, boolean isLast);

    void showDocRadar(List<RosterDayData> radars, RosterCell rosterCell);

    void hideLoading8();
}
