/*
 * Drives a leave-application search list: it reads the filter, fetches paged leave applications
 * and the dates that have leave, and hands the results to the list view. Fetched records go into a
 * local pool, from which pages of 20 are popped, so server pages and view pages need not line up.
 * refresh cancels running loads, empties the pool and combines the first page with the leave
 * dates; loadMore pops the next page. Each stream is passed through the view's lifecycle
 * transformer and the shared scheduler transformer.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cyvoria.mcalendarview.CalendarDay;
import com.zaldator.m18leaveessp.model.LeaveApp;
import com.zaldator.m18leaveessp.model.LeaveAppFooter;
import com.zaldator.m18leaveessp.model.LeaveAppMain;
import com.zaldator.m18leaveessp.model.LeaveType;
import com.zaldator.m18leaveessp.model.ManLeaveApp;
import com.zaldator.m18leaveessp.model.ManLeaveSearchFilter;
import com.zaldator.m18leaveessp.model.ResultPoor;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class LeaveAppSearchPresenter implements ManLeaveSearchView {
    @NonNull
    public ManLeaveSearchFilter filter;
    public ManLeaveAppListView view;

    /**
     * Pool of parsed records plus paging state. It stays null until restoreState or refresh runs,
     * so loadMore must not come first.
     */
    public ResultPoor<ManLeaveApp> results;

    public List<CalendarDay> calendarDays;

    /**
     * Kept so that refresh can cancel an earlier refresh or load-more that is still running before
     * it empties the pool.
     */
    private Disposable refreshDisposable;
    private Disposable loadMoreDisposable;

    public LeaveAppSearchPresenter(ManLeaveAppListView view, @NonNull ManLeaveSearchFilter filter) {
        this.view = view;
        this.filter = filter;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // The bundle is not read, so the pool always starts empty.
        results = new ResultPoor<>();
    }

    @SuppressLint("checkResult")
    @Override
    public void refresh() {
        if (refreshDisposable != null) {
            refreshDisposable.dispose();
        }
        if (loadMoreDisposable != null) {
            loadMoreDisposable.dispose();
        }
        // The pool is reset after disposing. Otherwise a cancelled stream could still push into
        // the pool that the new search reads, because parseLeaveApps reads the field on each call.
        results = new ResultPoor<>();
        // combineLatest waits until both the first page and the leave dates have produced a value.
        // An error in either stream reaches the error consumer and is shown as a message.
        refreshDisposable = Observable.combineLatest(loadLeaveApps().compose(view.getLifecycleBinder().createTransformer()).compose(Schedulers2.applySchedulers()),
                        ApiFacade.fetchFilteredLeaves(getDateFrom(), getDateTo(),
                                        getLeaveTypeIds(), getDeptDesc(),
                                        getEmpName(), getApvStatus()).compose(view.getLifecycleBinder().createTransformer()).compose(Schedulers2.applySchedulers())
                        .map(LeaveAppSearchPresenter::parseLeaveDates).compose(view.getLifecycleBinder().createTransformer())
                        .compose(Schedulers2.applySchedulers()),
                        this::combineResults)
                .compose(view.getLifecycleBinder().createTransformer()).compose(Schedulers2.applySchedulers())
                .subscribe(this::onInitialLoaded,
                        new ErrorConsumer() {
                            @Override
                            public void onError(@NonNull Throwable e) {
                                view.showError(e.getMessage());
                            }
                        });
    }

    @SuppressLint("checkResult")
    @Override
    public void loadMore() {
        // Pops the next 20 from the pool, first fetching more pages if the pool holds fewer than
        // that.
        loadMoreDisposable = loadLeaveApps().compose(view.getLifecycleBinder().createTransformer()).compose(Schedulers2.applySchedulers()).subscribe(this::onPageLoaded,
                new ErrorConsumer() {
                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        view.showError(throwable.getMessage());
                    }
                });
    }

    @Override
    public ManLeaveSearchFilter getSearchFilter() {
        return filter;
    }

    @Override
    public List<CalendarDay> getSelectedDays() {
        return calendarDays;
    }

    /**
     * Recursive: each fetched page is pushed into the pool and the method runs again, until
     * enableLoadMore turns false or the pool holds 20, and then pop(20) is taken. For example,
     * with 8 pooled and pages of 10, two fetches bring the pool to 28 before the pop.
     */
    @SuppressLint("checkResult")
    public final Observable<List<ManLeaveApp>> loadLeaveApps() {
        // fetch another page while the local pool holds less than a page
        if (results.enableLoadMore() && results.poorSize() < 20) {
            return requestLeaveApps()
                    .flatMap(this::onLoadMoreResult);
        } else {
            return Observable.just(results.pop(20));
        }
    }

    /**
     * The Boolean is ignored; what matters is re-entering loadLeaveApps with the larger pool.
     */
    private Observable<List<ManLeaveApp>> onLoadMoreResult(Boolean hasMore) throws Exception {
        return loadLeaveApps();
    }

    public final Observable<Boolean> requestLeaveApps() {
        // Requests results.getPageNo(), which parseLeaveApps advances after each page, so repeated
        // calls walk forward through the server pages.
        return ApiFacade.fetchPagedApprovals(getDateFrom(), getDateTo(), getLeaveTypeIds(),
                getDeptDesc(), getEmpName(), getApvStatus(), results.getPageNo())
                .compose(view.getLifecycleBinder().createTransformer()).compose(Schedulers2.applySchedulers())
                .map(this::parseLeaveApps);
    }

    private Boolean parseLeaveApps(JSONObject obj) throws Exception {
        JSONArray data = obj.getJSONArray("data");
        // When totalEmp is present and the page holds fewer than 20 entries, the page number jumps
        // to totalEmp / 20 before the +1 below. For example, totalEmp 45 with 5 entries gives 2,
        // then 3.
        if (obj.containsKey("totalEmp")) {
            results.setTotalEmp(obj.getInteger("totalEmp"));
            if (data != null && data.size() < 20) {
                results.setPageNo(obj.getInteger("totalEmp") / 20);
            }
        }
        List<ManLeaveApp> manLeaveAppList = new ArrayList<>();
        if (data != null && !data.isEmpty()) {
            for (int i = 0; i < data.size(); i++) {
                JSONObject jsonObject = data.getJSONObject(i);
                ManLeaveApp manLeaveApp = JSON.parseObject(jsonObject.toJSONString(), ManLeaveApp.class);
                manLeaveApp.setExpanded(false);
                List<LeaveApp> leaveAppList = new ArrayList<>();
                if (jsonObject.containsKey("leaveArray")) {
                    JSONArray leaveArray = jsonObject.getJSONArray("leaveArray");
                    for (int k = 0; k < leaveArray.size(); k++) {
                        LeaveApp leaveApp = new LeaveApp();
                        JSONObject leaveArrayJson = leaveArray.getJSONObject(k);
                        LeaveAppMain leaveAppMain = JSON.parseObject(leaveArrayJson.toJSONString(), LeaveAppMain.class);
                        // Each leave entry is split into a header, parsed from the entry itself,
                        // and its detail lines, parsed from its detail array.
                        List<LeaveAppFooter> leaveAppFooters = JSON.parseArray(leaveArrayJson.getJSONArray("detail").toJSONString(), LeaveAppFooter.class);
                        leaveAppMain.updateLeaveType();

                        // Employee fields are copied from the parent row, because the header is
                        // parsed from the nested entry alone.
                        leaveAppMain.setEmpId(manLeaveApp.getEmpId());
                        leaveAppMain.setEmpCode(manLeaveApp.getEmpCode());
                        leaveAppMain.setEmpName(manLeaveApp.getEmpName());
                        leaveAppMain.setAlias(manLeaveApp.getAlias());
                        leaveAppMain.setDeptDesc(manLeaveApp.getDeptDesc());
                        leaveAppMain.setPositionDesc(manLeaveApp.getPositionDesc());

                        if (leaveAppFooters != null) {
                            for (LeaveAppFooter leaveAppFooter : leaveAppFooters) {
                                leaveAppFooter.updateLeaveType();
                            }
                        }
                        leaveApp.setOrderMain(leaveAppMain);
                        leaveApp.setOrderFooter(leaveAppFooters);
                        leaveAppList.add(leaveApp);
                    }
                }
                // The same list object serves as both the leave list and the sub-items.
                manLeaveApp.setLeaveAppList(leaveAppList);
                manLeaveApp.setSubItems(leaveAppList);
                manLeaveAppList.add(manLeaveApp);
            }
        }
        // The page number advances even when the page was empty.
        results.push(manLeaveAppList);
        results.setPageNo(results.getPageNo() + 1);
        return true;
    }

    private void onInitialLoaded(List<ManLeaveApp> manLeaveApps) throws Exception {
        // An empty first page shows the empty state. Otherwise, exactly 20 entries tell the view
        // that more may follow.
        if (manLeaveApps.isEmpty()) {
            view.showEmpty();
        } else {
            view.showData(manLeaveApps, manLeaveApps.size() == 20);
        }
    }

    private void onPageLoaded(List<ManLeaveApp> manLeaveApps) throws Exception {
        // The flag is true when fewer than 20 entries came back.
        view.showMoreData(manLeaveApps, manLeaveApps.size() < 20);
    }

    /**
     * Each filter getter turns null into an empty string, so the request never receives null
     * parameters.
     */
    public final String getDateFrom() {
        return filter.getDateFrom() != null ? filter.getDateFrom() : "";
    }

    public final String getDateTo() {
        return filter.getDateTo() != null ? filter.getDateTo() : "";
    }

    /**
     * Joins the chosen leave type ids with commas: ids 3 and 7 give 3,7, and a null or empty list
     * gives an empty string.
     */
    public final String getLeaveTypeIds() {
        List<LeaveType> leaveTypes = filter.getLeaveTypeList();
        StringBuffer sb = new StringBuffer();
        if (leaveTypes != null)
            for (LeaveType leaveType : leaveTypes) {
                if (sb.length() == 0) {
                    sb.append(leaveType.getId());
                } else {
                    sb.append(",").append(leaveType.getId());
                }
            }
        return sb.toString();
    }

    public final String getEmpName() {
        return filter.getEmpName() != null ? filter.getEmpName() : "";
    }

    public final String getDeptDesc() {
        return filter.getDeptDesc() != null ? filter.getDeptDesc() : "";
    }

    public final String getApvStatus() {
        return filter.getApvStatus() != null ? filter.getApvStatus() : "";
    }

    /**
     * Reads the comma-separated leaveDate string under data and parses each piece with the
     * yyyy-MM-dd pattern into a CalendarDay. A missing or empty leaveDate gives an empty list.
     */
    public static List<CalendarDay> parseLeaveDates(JSONObject obj) throws Exception {
        JSONObject dataObj = obj.getJSONObject("data");
        List<CalendarDay> calendarDayList = new ArrayList<>();
        if (dataObj.containsKey("leaveDate")) {
            String leaveDays = dataObj.getString("leaveDate");
            if (!TextUtils.isEmpty(leaveDays)) {
                String[] leaveDaysArray = leaveDays.split(",");
                for (String leaveDayStr : leaveDaysArray) {
                    CalendarDay calendarDay = CalendarDay.d(DateUtil.parseDate(leaveDayStr, "yyyy-MM-dd"));
                    calendarDayList.add(calendarDay);
                }
            }
        }
        return calendarDayList;
    }

    /**
     * Passes the page through unchanged and stores the leave dates as a side effect;
     * getSelectedDays returns those dates.
     */
    private List<ManLeaveApp> combineResults(List<ManLeaveApp> manLeaveApps, List<CalendarDay> calendarDays) throws Exception {
        this.calendarDays = calendarDays;
        return manLeaveApps;
    }

}
