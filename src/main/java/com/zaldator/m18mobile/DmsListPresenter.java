/*
 * Loads a paged list of DMS documents for a view, keeping the filter (keywords, sort, page) and
 * the items gathered so far. requestList starts again at page 0 and replaces the items.
 * requestMore advances the page, appends the results, and rolls the page back if the request
 * fails. checkModuleRight asks the server whether the module may be visited. restoreState must run
 * before any method that touches the filter, because it is the only place the filter is created.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.model.ModuleRight;
import com.zaldator.m18common.model.DMSData;
import com.zaldator.m18common.model.DmsFilter;
import com.zaldator.m18networks.networkSetting.model.RxApiException;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class DmsListPresenter implements DmsListContract {
    public DmsListView view;
    /**
     * requestList sets this to null, and replaceItems then stores the parsed list itself, so it is
     * not a stable container.
     */
    public List<DMSData> items = new ArrayList<>();
    /**
     * Null until restoreState runs, yet every setter, getter and request dereferences it.
     */
    public DmsFilter filter;

    public DmsListPresenter(DmsListView dmsListView) {
        this.view = dmsListView;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // A fresh filter is built on every restore, so only the keywords survive, read from the
        // dmsKeywords key with an empty default.
        this.filter = new DmsFilter();
        this.filter.setKeywords(savedInstanceState.getString("dmsKeywords", ""));
    }

    @Override
    public List<DMSData> getDataList() {
        return items;
    }

    @Override
    public void setSortType(String text) {
        filter.setSortBy(text);
    }

    @SuppressLint("checkResult")
    @Override
    public void requestList() {
        // Resetting to page 0 makes buildRequest start at offset 0. getDataList returns null until
        // the response arrives.
        filter.setPage(0);
        items = null;
        // Each request is tied to the view's lifecycle by its transformer before scheduling, so
        // results are delivered according to that binder.
        buildRequest()
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .subscribe(this::replaceItems, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable t) {
                        view.showError(t.getMessage());
                    }
                });

    }

    @Override
    public void setSearchKeyword(String query) {
        filter.setKeywords(query);
    }

    @Override
    public String getSortType() {
        return filter.getSortBy();
    }

    @Override
    public String getSearchKeyword() {
        return filter.getKeywords();
    }

    @Override
    @SuppressLint("checkResult")
    public void requestMore() {
        // The page is advanced before building the request because buildRequest reads the offset
        // from the filter. For example, moving from page 1 to page 2 requests items starting at
        // 40.
        final int page = filter.getPage() + 1;
        filter.setPage(page);
        buildRequest()
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .subscribe(this::appendPage, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        // Rolls back only if the page is still the one this call set, so a newer
                        // request's page is not undone.
                        if (filter.getPage() == page)
                            filter.setPage(page - 1);
                        view.finishLoadMore(false);
                    }
                });
    }

    @Override
    @SuppressLint("checkResult")
    public void checkModuleRight() {
        // checkAccess throws when visiting is denied, so a denial reaches onError, and the view
        // gets false with the no-access text.
        HttpRequest.fetchModuleData(HttpRequest.ModuleRightKind.M18ModuleRightDMS)
                .map(this::checkAccess)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .subscribe(this::onAccessChecked, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable t) {
                        view.onModuleRightChecked(false, t.getMessage());
                    }
                });
    }

    /**
     * The start index is page × 20, matching the fixed page size. Keywords and sort settings are
     * read from the filter at build time.
     */
    public final Observable<List<DMSData>> buildRequest() {
        final String keywords = filter.getKeywords();
        final String sortBy = filter.getSortField();
        final String sortAscOrDesc = filter.getSortType();
        // 20 items per page
        return DmsApi.fetchDocuments(keywords, sortBy, filter.getPage() * 20, sortAscOrDesc, true)
                .map(DmsListPresenter::parseResult);
    }

    /**
     * An empty body yields an empty list. Otherwise the result array is serialized again and
     * parsed into DMSData objects.
     */
    public static List parseResult(JSONObject body) throws Exception {
        if(!body.isEmpty()) {
            final String result = body.getJSONArray("result").toString();
            return JSON.parseArray(result, DMSData.class);
        }
        return new ArrayList<DMSData>();
    }

    /**
     * The body is parsed into a ModuleRight. A denied visit becomes an RxApiException carrying
     * HTTP 400 and the localized no-access message.
     */
    private Boolean checkAccess(JSONObject body) throws Exception {
        final ModuleRight moduleRight = JSON.parseObject(body.toJSONString(), ModuleRight.class);

        if (!moduleRight.isVisit()) {
            throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST, view.getString(com.zaldator.m18common.R.string.m18base_error_no_access_right));
        }
        return true;
    }

    private void onAccessChecked(Boolean b) throws Exception {
        view.onModuleRightChecked(true, "");
    }

    /**
     * A null or empty page means there is nothing more to load, reported as finishLoadMore(true).
     * Otherwise the page is appended to the current items.
     */
    private void appendPage(List pageItems) throws Exception {
        if (pageItems == null || pageItems.size() == 0)
            view.finishLoadMore(true);
        else {
            items.addAll(pageItems);
            view.finishLoadMore(false);
        }
    }

    /**
     * Takes the list itself as the new items, then shows the empty state for null or empty results
     * and the list otherwise.
     */
    private void replaceItems(List pageItems) throws Exception {
        items = pageItems;
        if (pageItems == null || pageItems.size() == 0)
            view.showEmpty();
        else
            view.showList(true);
    }

}
