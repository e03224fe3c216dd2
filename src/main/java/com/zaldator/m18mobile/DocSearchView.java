/*
 * Callbacks the search screen implements: it receives document types, search results with a total
 * and a notice, single rows and radar data, and it supplies strings, a Context and loading
 * toggles.
 */
package com.zaldator.m18mobile;

import android.content.Context;

import java.util.List;

public interface DocSearchView extends BaseView {
    void showDocTypes(List<RosterEmployee> list);

    void showSearchResults(List<ItemGroup> list, int total, String notice);

    void showDocItem(ItemGroup rosterCell, int idx, boolean isLast);

    void showDocRadar(List<RosterDayData> radars, ItemGroup rosterCell);

    void disableLoadMore();

    String getString(int resId);

    Context getContext();

    void showLoading();

    void hideLoading();
}
