/*
 * Presenter for a paged list of employees' leave balances. Remote pages are collected in a
 * ResultPoor buffer and handed to the view in chunks of 20. loadItems fetches another page while
 * fewer than 20 are buffered and more can be loaded, then calls pop(20). showEmpty resets the
 * buffer and shows the first chunk, dismissDialog appends the next chunk, and selectLeaveBalance
 * loads a single employee's balances. Every stream passes through the view's lifecycle transformer
 * and Schedulers2.ioToMain.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18leaveessp.config.ManLeaveBalanceConfig;
import com.zaldator.m18leaveessp.fragment.ManLeaveBalanceListFragment;
import com.zaldator.m18leaveessp.model.LeaveBalance;
import com.zaldator.m18leaveessp.model.ManLeaveBalance;
import com.zaldator.m18leaveessp.model.ResultPoor;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

public class ManLeaveBalanceListPresenter implements ManLeaveBalanceListContract {

    public ManLeaveBalanceListView view;
    /**
     * Buffer and paging state shared by loadItems, fetchRemoteBalances and parsePage. showEmpty or
     * restoreState must create it before dismissDialog reads it.
     */
    public ResultPoor<ManLeaveBalance> pager;

    /**
     * Fetched from the view on each call rather than stored in a field here.
     */
    public final ManLeaveBalanceConfig getRequestParams() {
        return this.view.getActivityConfig(ManLeaveBalanceConfig.class);
    }

    public ManLeaveBalanceListPresenter(ManLeaveBalanceListFragment view) {
        this.view = view;
    }

    @Override
    @SuppressLint("checkResult")
    public void dismissDialog() {
        // Appends the next chunk without resetting pager. Errors only show their message.
        loadItems().compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.ioToMain())
                .subscribe(this::appendItems, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable error) {
                        view.showMessage(error.getMessage());
                    }
                });
    }

    @Override
    @SuppressLint("checkResult")
    public void showEmpty() {
        // A fresh ResultPoor restarts paging and drops any buffered items before the first chunk
        // is loaded.
        pager = new ResultPoor<>();
        loadItems().compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.ioToMain())
                .subscribe(this::showResult, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable error) {
                        view.showMessage(error.getMessage());
                    }
                });
    }

    /**
     * Retrieve data for the specified employee
     *
     * @param empId employee id, if zero, an empty list is shown
     */
    @SuppressLint("CheckResult")
    @Override
    public void selectLeaveBalance(long empId) {
        if (empId != 0) {
            // A loading indicator tied to the subscription appears on subscribe, and hideLoading
            // runs on the first result, on error and again in doFinally. this::showLeaveBalances
            // resolves to the JSONObject overload, because the stream emits JSONObject.
            ApiFacade.fetchEntitlements(empId, this.getRequestParams().getEntitlementKeyIds(), getSearchText(), this.getRequestParams().isToggleOn())
                    .compose(view.getLifecycleBinder().createTransformer())
                    .compose(Schedulers2.ioToMain())
                    .doOnSubscribe(this::showDetail)
                    .doOnNext(this::hideLoading)
                    .doOnError(this::handleFailure)
                    .doFinally(view::hideLoading)
                    .subscribe(this::showLeaveBalances, new ErrorConsumer() {
                        @Override
                        public void onError(Throwable throwable) {
                            // On failure the list is cleared and the message is shown in a
                            // snackbar.
                            view.showLeaveBalanceList(new ArrayList<>());
                            view.showSnackBarText(throwable.getMessage());
                        }
                    });
        } else {
            view.showLeaveBalanceList(new ArrayList<>());
        }
    }

    private void showDetail(Disposable disposable) throws Exception {
        view.showLoadingWith(disposable);
    }

    private void hideLoading(JSONObject o) throws Exception {
        view.hideLoading();
    }

    private void handleFailure(Throwable t) throws Exception {
        view.hideLoading();
    }

    /**
     * Show list of leave balance after retrieving it form {@link JSONObject} result
     */
    private void showLeaveBalances(JSONObject result) throws Exception {
        // The JSON text of the "data" array is parsed into LeaveBalance objects and shown as is.
        final List<LeaveBalance> leaveBalances = JSON.parseArray(result.getJSONArray("data").toJSONString(), LeaveBalance.class);
        view.showLeaveBalanceList(leaveBalances);
    }

    @Override
    @SuppressLint("CheckResult")
    public void showLeaveBalances(List<ManLeaveBalance> followingLeavesBalances) {
        // Starts one entitle-type request per detail of every employee: 3 employees with 4 details
        // each start 12 independent requests. Each request stores its date range as it completes.
        for (ManLeaveBalance manLeaveBalance : followingLeavesBalances) {
            for (LeaveBalance item : manLeaveBalance.getDetails()) {
                ApiFacade.fetchEntitleTypes(item.getEntitleTypeId(), getSearchText())
                        .map(result-> cacheDateRange(item, result))
                        .compose(view.getLifecycleBinder().createTransformer())
                        .compose(Schedulers2.ioToMain())
                        .subscribe(ManLeaveBalanceListPresenter::onLeaveSaved, new ErrorConsumer() {
                            @Override
                            public void onError(Throwable error) {
                                // failures while caching date ranges are ignored
                            }
                        });
            }
        }
    }

    /**
     * Empty sink: the TRUE from cacheDateRange carries no information.
     */
    public static void onLeaveSaved(Boolean isSaved) throws Exception {
    }

    @Override
    public String getSearchText() {
        // The search text is the config's date format; fetchEntitlements and fetchEntitleTypes
        // both receive it.
        return getRequestParams().getDateFormat();
    }

    /**
     * Keeps only the first element's dateFrom and dateTo, stored as the JSON text
     * {"dateFrom":…,"dateTo":…} under the entitle type id. An empty or missing array leaves the
     * map untouched. It always returns TRUE so the map step has a value to emit.
     */
    private Boolean cacheDateRange(final LeaveBalance balance, JSONObject result) throws Exception {
        final com.alibaba.fastjson.JSONArray details = result.getJSONArray("data");
        if (details != null && !details.isEmpty()) {
            final JSONObject element = details.getJSONObject(0);
            final JSONObject entitlement = new JSONObject();
            entitlement.put("dateFrom", element.getString("dateFrom"));
            entitlement.put("dateTo", element.getString("dateTo"));
            this.getRequestParams().getEntitleTypeMap().put(balance.getEntitleTypeId(), entitlement.toJSONString());
        }
        return Boolean.TRUE;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // Only creates an empty buffer; nothing is read from the bundle.
        pager = new ResultPoor<>();
    }

    /**
     * Fetch balance for all employees at current page
     *
     * @return {@link Observable<Boolean>}
     */
    public final Observable<Boolean> fetchRemoteBalances() {
        // Requests the page at pager.getPageNo(), sending the date format, filter bounds and
        // toggle with it, then parses the response into pager.
        return ApiFacade.fetchPagedEntitlements(
                this.getRequestParams().getEntitlementKeyIds(), this.getRequestParams().getDateFormat(),
                this.getRequestParams().getFilterFrom(), this.getRequestParams().getFilterTo(),
                this.getRequestParams().isToggleOn(), pager.getPageNo()
        ).map(this::parsePage);
    }

    /**
     * Parse page data to be poured into {@link ResultPoor<ManLeaveBalance>}
     *
     * @param jsonObject remote leave balance json data
     * @return true once the page has been parsed
     */
    private Boolean parsePage(JSONObject jsonObject) throws Exception {
        // totalEmp is recorded only when the response contains it.
        if (jsonObject.containsKey("totalEmp")) {
            pager.setTotalEmp(jsonObject.getInteger("totalEmp"));
        }
        final JSONArray data = jsonObject.getJSONArray("data");
        // A page with fewer than 20 rows is treated as the last. The page number is set to
        // totalEmp/20 when totalEmp is given and then incremented below; totalEmp 45 gives 2, then 3.
        if (null != data && data.size() <20 && null != jsonObject.getInteger("totalEmp")) {
            pager.setPageNo(jsonObject.getInteger("totalEmp")/20);
        }
        final List<ManLeaveBalance> items = JSON.parseArray(data.toJSONString(), ManLeaveBalance.class);
        for (ManLeaveBalance b : items) {
            // Each employee's details also become its sub-items.
            b.setSubItems(b.getDetails());
        }
        // Items are buffered before the page number advances, so the next fetch asks for the
        // following page.
        pager.push(items);
        pager.setPageNo(pager.getPageNo() + 1);
        return Boolean.TRUE;
    }

    /**
     * Add leave balances to {@link ResultPoor} if a new page has been retrieved remotely
     * otherwise consume a full page if it is stored before.
     */
    @SuppressLint("checkResult")
    public final Observable<List<ManLeaveBalance>> loadItems() {
        // Fetching calls loadItems again, so pages keep being fetched until at least 20 are
        // buffered or enableLoadMore is false. Example: with 12 buffered and a fetched page of 20,
        // the total is 32, so the second pass goes to pop(20).
        if (pager.enableLoadMore() && pager.poorSize() < 20) {
            return fetchRemoteBalances().flatMap(this::loadRemainder);
        } else {
            return Observable.just(pager.pop(20));
        }
    }

    /**
     * The flag from parsePage is ignored; this only delays the next loadItems call until the fetch
     * has finished.
     */
    private ObservableSource<List<ManLeaveBalance>> loadRemainder(Boolean isRemote) throws Exception {
        return loadItems();
    }

    /**
     * Append the next page; fewer than 20 items marks the last page
     */
    private void appendItems(List items) throws Exception {
        // A chunk of 7 tells the view that no more pages follow, while a chunk of exactly 20 keeps
        // loading on.
        view.showManBalances(items, items.size() < 20);
    }


    /**
     * Populate list of leave balances retrieved
     */
    private void showResult(List items) throws Exception {
        // The flag is true only for a full chunk of exactly 20; appendItems passes size < 20
        // instead.
        if (CollectionUtils.isEmpty(items)) {
            view.showEmptyList();
        } else {
            view.appendManBalances(items, items.size() == 20);
        }
    }
}
