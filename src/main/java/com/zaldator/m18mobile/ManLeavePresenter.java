/*
 * Loads leave applications grouped by employee for one selected calendar day and hands them to a
 * LeaveAppListView in chunks of 20. fetchPage queries the approval list with filters from
 * searchFilter and selectedDay. parseResponse turns the reply into ManLeaveApp items and pushes
 * them into the ResultPoor buffer. loadNextPage keeps fetching while the buffer holds fewer than
 * 20 items and more can be loaded, then pops 20. showProgress starts over with a new buffer and
 * hideProgress appends the next chunk; fetchPage and hideProgress need pagedList already created
 * by restoreState or showProgress.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.os.Bundle;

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

public class ManLeavePresenter implements ProgressView {
    @NonNull
    public ManLeaveSearchFilter searchFilter;
    @NonNull
    public CalendarDay selectedDay;

    public LeaveAppListView view;
    public ResultPoor<ManLeaveApp> pagedList;

    public ManLeavePresenter(LeaveAppListView view, @NonNull ManLeaveSearchFilter searchFilter, @NonNull CalendarDay selectedDay) {
        this.view = view;
        this.searchFilter = searchFilter;
        this.selectedDay = selectedDay;
    }

    @Override
    public void restoreState(Bundle state) {
        pagedList = new ResultPoor<>();
    }

    /**
     * Joins the filter's leave type ids with commas, so ids 3 and 7 give "3,7"; a null or empty
     * list gives an empty string.
     */
    public final String getLeaveTypeIds() {
        List<LeaveType> typeList = searchFilter.getLeaveTypeList();
        StringBuffer sb = new StringBuffer();
        if (typeList != null) {
            for (LeaveType leaveType : typeList) {
                if (sb.length() == 0) {
                    sb.append(leaveType.getId());
                } else {
                    sb.append(",").append(leaveType.getId());
                }
            }
        }
        return sb.toString();
    }

    /**
     * Both dates format the same selected day as yyyy-MM-dd, so the query covers that one day.
     */
    public final String getFromDate() {
        return DateUtils2.formatMillis(selectedDay.getDate().getTime(), "yyyy-MM-dd");
    }

    public final String getToDate() {
        return DateUtils2.formatMillis(selectedDay.getDate().getTime(), "yyyy-MM-dd");
    }

    public final String getEmpNameOrEmpty() {
        String empName = searchFilter.getEmpName();
        return empName == null ? "" : empName;
    }

    public final String getDeptDescOrEmpty() {
        String deptDesc = searchFilter.getDeptDesc();
        return deptDesc == null ? "" : deptDesc;
    }

    public final String getApvStatusOrEmpty() {
        String status = searchFilter.getApvStatus();
        return status == null ? "" : status;
    }

    public final Observable<Boolean> fetchPage() {
        // The page number is read from pagedList when the request is built, and parseResponse
        // advances it after each reply.
        return ApiFacade.fetchPagedApprovals(getToDate(), getFromDate(), getLeaveTypeIds(), getDeptDescOrEmpty(), getEmpNameOrEmpty(), getApvStatusOrEmpty(), pagedList.getPageNo())
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.ioToMain())
                .map(this::parseResponse);

    }

    private Boolean parseResponse(JSONObject response) throws Exception {
        if (null == response) {
            return false;
        }
        JSONArray data = response.getJSONArray("data");
        if (response.containsKey("totalEmp")) {
            pagedList.setTotalEmp(response.getInteger("totalEmp"));
            // Fewer than 20 rows: this was the last page.
            if (null != data && data.size() < 20) {
                // pageNo is set to totalEmp / 20 before the increment below; with totalEmp 45 it
                // becomes 2, then 3.
                pagedList.setPageNo(response.getInteger("totalEmp") / 20);
            }
        }
        List<ManLeaveApp> list = new ArrayList<>();
        if (null != data && !data.isEmpty()) {
            for (int i = 0; i < data.size(); ++i) {
                JSONObject empObj = data.getJSONObject(i);
                // Each employee's "leaveArray" entries become LeaveApps carrying the employee's
                // identity fields, built the same way as in the detail presenter.
                ManLeaveApp item = JSON.parseObject(empObj.toJSONString(), ManLeaveApp.class);
                item.setExpanded(false);
                List<LeaveApp> leaveAppList = new ArrayList<>();
                if (empObj.containsKey("leaveArray")) {
                    JSONArray leaveArray = empObj.getJSONArray("leaveArray");
                    for (int j = 0; j < leaveArray.size(); ++j) {
                        LeaveApp leaveApp = new LeaveApp();
                        JSONObject leaveObj = leaveArray.getJSONObject(j);
                        LeaveAppMain leaveAppMain = JSON.parseObject(leaveObj.toJSONString(), LeaveAppMain.class);
                        List<LeaveAppFooter> leaveFooter = JSON.parseArray(leaveObj.getJSONArray("detail").toJSONString(), LeaveAppFooter.class);
                        leaveAppMain.updateLeaveType();
                        leaveAppMain.setEmpId(item.getEmpId());
                        leaveAppMain.setEmpCode(item.getEmpCode());
                        leaveAppMain.setEmpName(item.getEmpName());
                        leaveAppMain.setAlias(item.getAlias());
                        leaveAppMain.setDeptDesc(item.getDeptDesc());
                        leaveAppMain.setPositionDesc(item.getPositionDesc());
                        if (leaveFooter != null) {
                            for (LeaveAppFooter f : leaveFooter) {
                                f.updateLeaveType();
                            }
                        }
                        leaveApp.setOrderMain(leaveAppMain);
                        leaveApp.setOrderFooter(leaveFooter);
                        leaveAppList.add(leaveApp);
                    }
                }
                // The same list serves as both the item's applications and its expandable
                // sub-items.
                item.setLeaveAppList(leaveAppList);
                item.setSubItems(leaveAppList);
                list.add(item);
            }
        }
        // Every reply pushes its items and advances the page, even when data is missing or empty;
        // in that case an empty list is pushed.
        pagedList.push(list);
        pagedList.setPageNo(pagedList.getPageNo() + 1);
        return true;
    }

    @SuppressLint("checkResult")
    public final Observable<List<ManLeaveApp>> loadNextPage() {
        // Recursion through loadPageAfterCheck repeats fetchPage until the buffer holds 20 items
        // or more cannot be loaded, and ignores the fetch's Boolean result. The next 20 buffered
        // items are then handed out through pop(20).
        if (pagedList.enableLoadMore() && pagedList.poorSize() < 20) {
            return fetchPage().flatMap(this::loadPageAfterCheck);
        }
        return Observable.just(pagedList.pop(20));
    }

    private Observable<List<ManLeaveApp>> loadPageAfterCheck(Boolean result) throws Exception {
        return loadNextPage();
    }

    @Override
    @SuppressLint("checkResult")
    public void showProgress() {
        pagedList = new ResultPoor<>();
        loadNextPage().compose(view.getLifecycleBinder().createTransformer()).compose(Schedulers2.ioToMain()).subscribe(this::notifyListResult, new ErrorConsumer() {
            @Override
            public void onError(Throwable throwable) {
                view.showError(throwable.getMessage());
            }
        });

    }

    @SuppressLint("checkResult")
    @Override
    public void hideProgress() {
        loadNextPage().compose(view.getLifecycleBinder().createTransformer()).compose(Schedulers2.ioToMain()).subscribe(this::notifyLoadMore, new ErrorConsumer() {
            @Override
            public void onError(Throwable throwable) {
                view.showError(throwable.getMessage());
            }
        });
    }

    private void notifyListResult(List<ManLeaveApp> list) throws Exception {
        if (list.isEmpty()) {
            view.showEmpty();
        } else {
            // The second argument is true only when exactly 20 items arrived.
            view.setData(list, list.size() == 20);
        }
    }

    private void notifyLoadMore(List<ManLeaveApp> list) throws Exception {
        // The flag here tests the opposite way: true when fewer than 20 items arrived, so 7 items
        // gives true.
        view.appendData(list, list.size() < 20);
    }
}
