/*
 * Pages through the rows of one dashboard's table by its format and context ids and keeps them in
 * items as label/value sets, which the view shows. reload restarts from page 1 and loadMore
 * appends the next page. Unlike the list presenter, the end is detected from a page's size, not
 * from a total.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.custom.view.keyValue.KeyValue;
import com.zaldator.m18base.custom.view.keyValue.KeyValueSet;
import com.zaldator.m18common.model.DashboardData;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of a dashboard's table page: loads the rows page by page and turns each one into
 * label/value pairs, labelled by the table's columns.
 */
public class DashboardTablePresenter {

    private static final int PAGE_SIZE = 20;

    public final DashboardTableView view;
    public final DashboardData dashboardData;
    public final List<KeyValueSet> items = new ArrayList<>();
    /**
     * Last page loaded. It advances only on success, so a failed loadMore retries the same page.
     */
    public int page = 1;

    public DashboardTablePresenter(DashboardTableView view, DashboardData dashboardData) {
        this.view = view;
        this.dashboardData = dashboardData;
    }

    public List<KeyValueSet> getItems() {
        return items;
    }

    @SuppressLint("CheckResult")
    public void reload() {
        ChartApi.fetchTableData(dashboardData.getFormatId(), dashboardData.getContextId(), 1, PAGE_SIZE)
                .compose(view.createPresenter().createTransformer())
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(rows -> onFirstPage(rows), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.showError(throwable.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void loadMore() {
        ChartApi.fetchTableData(dashboardData.getFormatId(), dashboardData.getContextId(), page + 1, PAGE_SIZE)
                .compose(view.createPresenter().createTransformer())
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(rows -> onNextPage(rows), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.showError(throwable.getMessage());
                    }
                });
    }

    private void onFirstPage(JSONArray rows) {
        page = 1;
        items.clear();
        addRows(rows);
        if (items.isEmpty()) {
            view.showEmpty();
        } else {
            // A page shorter than PAGE_SIZE marks the end: 20 rows gives false and 7 gives true.
            // When the row count is an exact multiple of 20, the end shows only on the next, empty
            // page.
            view.showData(rows.size() < PAGE_SIZE);
        }
    }

    private void onNextPage(JSONArray rows) {
        page++;
        addRows(rows);
        view.appendData(rows.size() < PAGE_SIZE);
    }

    private void addRows(JSONArray rows) {
        // Each row becomes one KeyValue per column, in column order. With columns code "Code" and
        // qty "Qty", the row {code:"A1", qty:3} gives ("Code","A1","code") and ("Qty","3","qty").
        // A column absent from the row gives a null value.
        DashboardData.TableBean table = dashboardData.getTable();
        for (int i = 0; i < rows.size(); i++) {
            JSONObject row = rows.getJSONObject(i);
            List<KeyValue> values = new ArrayList<>();
            // Without a table or columns, every row still becomes an empty set, so items isn't
            // empty and showData runs.
            if (table != null && table.getColumns() != null) {
                for (DashboardData.TableBean.ColumnsBean column : table.getColumns()) {
                    values.add(new KeyValue(column.getLabel(), row.getString(column.getName()), column.getName()));
                }
            }
            items.add(new KeyValueSet(values, false));
        }
    }
}
