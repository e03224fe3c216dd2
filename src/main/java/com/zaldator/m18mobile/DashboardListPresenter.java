/*
 * Keeps the loaded dashboard rows and the search filter, and fetches pages of PAGE_SIZE from
 * ChartApi using the filter's keyword and format type. refresh replaces the list with page 1 and
 * loadMore appends the next page. The view reads the same items list it is told to show.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18common.model.DashboardFilter;
import com.zaldator.m18common.model.DashboardItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the dashboard list: holds the loaded rows and the last confirmed filter, and
 * loads the list page by page.
 */
public class DashboardListPresenter implements AssistantEbiPresenterBase {

    private static final int PAGE_SIZE = 20;

    public final DashboardListView view;
    /**
     * Keyword and format type stay here between loads, so loadMore reuses the values refresh used.
     */
    public final DashboardFilter filter = new DashboardFilter();
    public final List<DashboardItem> items = new ArrayList<>();
    /**
     * Number of the last page loaded. It rises only when a page arrives, so a failed loadMore asks
     * for the same page again.
     */
    public int page = 1;

    public DashboardListPresenter(DashboardListView view) {
        this.view = view;
    }

    public List<DashboardItem> getItems() {
        return items;
    }

    public String getSearchKeyword() {
        return filter.getKeyword();
    }

    public void setSearchKeyword(String keyword) {
        filter.setKeyword(keyword);
    }

    public String getFormatType() {
        return filter.getFormatType();
    }

    public void setFormatType(String formatType) {
        filter.setFormatType(formatType);
    }

    /** Loads the first page again. */
    @SuppressLint("CheckResult")
    public void refresh() {
        ChartApi.fetchDashboardList(filter.getKeyword(), filter.getFormatType(), 1, PAGE_SIZE)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(json -> onFirstPage(json), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.showError(throwable.getMessage());
                    }
                });
    }

    /** Loads the page after the last one loaded. */
    @SuppressLint("CheckResult")
    public void loadMore() {
        ChartApi.fetchDashboardList(filter.getKeyword(), filter.getFormatType(), page + 1, PAGE_SIZE)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(json -> onNextPage(json), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.showError(throwable.getMessage());
                    }
                });
    }

    private void onFirstPage(JSONObject json) {
        page = 1;
        // Cleared before refilling, so a refresh after scrolling drops the earlier pages instead
        // of repeating them.
        items.clear();
        items.addAll(rows(json));
        if (items.isEmpty()) {
            view.showEmpty();
        } else {
            // noMoreData compares the rows held with the server's total. With total 45 and pages
            // of 20, 20 and 5, the counts are 20, 40, then 45 >= 45, which gives true. A missing
            // total reads as 0, so any page then ends the list.
            view.showData(items.size() >= json.getIntValue("total"));
        }
    }

    private void onNextPage(JSONObject json) {
        page++;
        items.addAll(rows(json));
        view.appendData(items.size() >= json.getIntValue("total"));
    }

    private static List<DashboardItem> rows(JSONObject json) {
        // A missing "rows" array, or a null parse, becomes an empty list, which refresh shows as
        // the empty state.
        List<DashboardItem> rows = json.getJSONArray("rows") == null ? null
                : JSON.parseArray(json.getJSONArray("rows").toJSONString(), DashboardItem.class);
        return rows == null ? new ArrayList<>() : rows;
    }
}
