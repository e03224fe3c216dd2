/*
 * Loads the leave records behind one calendar day, or behind a single leave order, and exposes
 * them to a LeaveDateDetailView as three lists. In day-range mode, loadData turns each distinct
 * order id in the DayRangeDetail into one fetch per category. The map step of each fetch parses
 * the response and appends to the matching list, and the fetches are combined so the view gets one
 * onLoadResult after all have answered. In single mode it fetches one leave application by order
 * id and code, drives the view's loading indicator and reports a failure with the empty-message
 * text when nothing comes back. The lists are shared mutable state that the view reads through the
 * getters after the result callback.
 */
package com.zaldator.m18mobile;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18leaveessp.model.DayRangeDetail;
import com.zaldator.m18leaveessp.model.LeaveApp;
import com.zaldator.m18leaveessp.model.LeaveAppFooter;
import com.zaldator.m18leaveessp.model.LeaveAppMain;
import com.zaldator.m18leaveessp.model.LeaveCancel;
import com.zaldator.m18leaveessp.model.LeaveCancelFooter;
import com.zaldator.m18leaveessp.model.LeaveCancelMain;

import java.util.ArrayList;
import java.util.List;

public class LeaveListPresenter implements LeaveDateDetailPresenter {
    public LeaveDateDetailView view;
    /**
     * These lists are filled by the load methods. Nothing in this class clears them, and each
     * successful response appends to them.
     */
    public List<LeaveApp> nonAppLeaves = new ArrayList<>();
    public List<LeaveApp> appLeaves = new ArrayList<>();
    public List<LeaveCancel> leaveCancels = new ArrayList<>();
    /**
     * singleMode picks the branch in loadData. readOnly is only handed back through isReadOnly.
     */
    public boolean singleMode = false;
    public boolean readOnly = false;
    /**
     * base on this field to create req
     */
    @NonNull
    public DayRangeDetail dayRange;

    /**
     * Set only by the single-mode constructor. loadData reads orderId and orderCode, and nothing
     * in this class reads orderNo or orderStatus.
     */
    public long orderId;
    public String orderCode;
    public String orderNo;
    public String orderStatus;

    /**
     * Day-range constructor. singleMode stays false, and the order fields keep their defaults
     * because that branch never reads them.
     */
    public LeaveListPresenter(LeaveDateDetailView view, @NonNull DayRangeDetail dayRange) {
        this.view = view;
        this.dayRange = dayRange;
    }

    /**
     * Single-mode constructor. dayRange is left unset, so getDate and the build methods rely on
     * the day-range constructor.
     */
    public LeaveListPresenter(LeaveDateDetailView view, boolean singleMode, long orderId, String orderCode, String orderNo, String orderStatus, boolean readOnly) {
        this.view = view;
        this.singleMode = singleMode;
        this.orderId = orderId;
        this.orderCode = orderCode;
        this.orderNo = orderNo;
        this.orderStatus = orderStatus;
        this.readOnly = readOnly;
    }

    @Override
    public List<LeaveCancel> getLeaveCancels() {
        return leaveCancels;
    }

    @Override
    public String getDate() {
        return dayRange.getDate();
    }

    @Override
    public List<LeaveApp> getAppLeaves() {
        return appLeaves;
    }

    /**
     * Parses each element of the response's "data" array into a main record plus its detail rows,
     * and normalises leave types with updateLeaveType. The results are appended to nonAppLeaves.
     * Every element needs a "detail" array, because its JSON text is read before any null check.
     * The returned TRUE is only the value that the combined stream waits for.
     */
    private Boolean loadNonAppLeaves(JSONObject result) throws Exception {
        List<LeaveApp> leaves = new ArrayList<>();
        JSONArray leavesData = result.getJSONArray("data");
        for (int i = 0; i < leavesData.size(); i ++) {
            LeaveApp leave = new LeaveApp();
            JSONObject data = leavesData.getJSONObject(i);
            LeaveAppMain main = JSON.parseObject(data.toJSONString(), LeaveAppMain.class);
            List<LeaveAppFooter> leaveDetails = JSON.parseArray(data.getJSONArray("detail").toJSONString(), LeaveAppFooter.class);
            main.updateLeaveType();
            if (leaveDetails != null) {
                for (LeaveAppFooter leaveDetail : leaveDetails) {
                    leaveDetail.updateLeaveType();
                }
            }
            leave.setOrderMain(main);
            leave.setOrderFooter(leaveDetails);
            leaves.add(leave);
        }
        // Recreates the list if a caller has assigned null to the public field, so that addAll
        // below cannot fail.
        if (nonAppLeaves == null) {
            nonAppLeaves = new ArrayList<>();
        }
        nonAppLeaves.addAll(leaves);
        return Boolean.TRUE;
    }

    /**
     * Uses the same parsing as loadNonAppLeaves, but fills appLeaves.
     */
    private Boolean loadAppLeaves(JSONObject result) throws Exception {
        List<LeaveApp> leaves = new ArrayList<>();
        JSONArray leavesData = result.getJSONArray("data");
        for (int i = 0; i < leavesData.size(); i ++) {
            LeaveApp leave = new LeaveApp();
            JSONObject data = leavesData.getJSONObject(i);
            LeaveAppMain main = JSON.parseObject(data.toJSONString(), LeaveAppMain.class);
            List<LeaveAppFooter> leaveDetails = JSON.parseArray(data.getJSONArray("detail").toJSONString(), LeaveAppFooter.class);
            main.updateLeaveType();
            if (leaveDetails != null) {
                for (LeaveAppFooter leaveDetail : leaveDetails) {
                    leaveDetail.updateLeaveType();
                }
            }
            leave.setOrderMain(main);
            leave.setOrderFooter(leaveDetails);
            leaves.add(leave);
        }
        if (appLeaves == null) {
            appLeaves = new ArrayList<>();
        }
        appLeaves.addAll(leaves);
        return Boolean.TRUE;
    }

    /**
     * Parses leave-cancel orders. Each detail row is marked as canceled, and the main record's day
     * count is replaced by the sum over its rows.
     */
    private Boolean loadLeaveCancels(JSONObject result) throws Exception {
        List<LeaveCancel> leaveCancels = new ArrayList<>();
        JSONArray leavesData = result.getJSONArray("data");
        for (int i = 0; i < leavesData.size(); i ++) {
            LeaveCancel cancel = new LeaveCancel();
            JSONObject data = leavesData.getJSONObject(i);
            LeaveCancelMain main = JSON.parseObject(data.toJSONString(), LeaveCancelMain.class);
            List<LeaveCancelFooter> leaveDetails = JSON.parseArray(data.getJSONArray("detail").toJSONString(), LeaveCancelFooter.class);
            main.updateLeaveType();
            if (leaveDetails != null) {
                // Example: detail rows of 1.0 and 0.5 days give the main record 1.5 days. When the
                // detail array parses to null, the main record keeps the day count it was parsed
                // with.
                double sumDays = 0;
                for (LeaveCancelFooter leaveDetail : leaveDetails) {
                    leaveDetail.updateLeaveType();
                    leaveDetail.setCanceled(true);
                    sumDays += leaveDetail.getDays();
                }
                main.setDays(sumDays);
            }
            cancel.setOrderMain(main);
            cancel.setOrderFooter(leaveDetails);
            leaveCancels.add(cancel);
        }
        // The local list shadows the field, so "this." is needed here to append to the shared
        // list.
        if (this.leaveCancels == null) {
            this.leaveCancels = new ArrayList<>();
        }
        this.leaveCancels.addAll(leaveCancels);
        return Boolean.TRUE;
    }

    @SuppressLint("checkResult")
    public final List<Observable<Boolean>> buildNonAppLeaveRequests() {
        List<Observable<Boolean>> reqs = new ArrayList<>();
        List<Long> nonAppLeaveHads = new ArrayList<>();
        if (!CollectionUtils.isEmpty(dayRange.getNonAppLeave())) {
            for (DayRangeDetail.OrderInfo info : dayRange.getNonAppLeave()) {
                if (nonAppLeaveHads.contains(info.getId())) {
                    continue;
                }
                nonAppLeaveHads.add(info.getId());
                reqs.add(ApiFacade.fetchLeaveApp(info.getId(), info.getCode())
                        .compose(view.getLifecycleBinder().createTransformer())
                        .compose(Schedulers2.ioToMain())
                        .map(this::loadNonAppLeaves)
                        .compose(view.getLifecycleBinder().createTransformer())
                        .compose(Schedulers2.ioToMain())
                );
            }
        }
        return reqs;
    }

    @SuppressLint("checkResult")
    public final List<Observable<Boolean>> buildAppLeaveRequests() {
        List<Observable<Boolean>> reqs = new ArrayList<>();
        List<Long> appLeaveHads = new ArrayList<>();
        if (!CollectionUtils.isEmpty(dayRange.getAppLeave())) {
            for (DayRangeDetail.OrderInfo info : dayRange.getAppLeave()) {
                if (appLeaveHads.contains(info.getId())) {
                    continue;
                }
                appLeaveHads.add(info.getId());
                reqs.add(ApiFacade.fetchLeaveApp(info.getId(), info.getCode())
                        .compose(view.getLifecycleBinder().createTransformer())
                        .compose(Schedulers2.ioToMain())
                        .map(this::loadAppLeaves)
                        .compose(view.getLifecycleBinder().createTransformer())
                        .compose(Schedulers2.ioToMain())
                );
            }
        }
        return reqs;
    }

    @SuppressLint("checkResult")
    public final List<Observable<Boolean>> buildLeaveCancelRequests() {
        List<Observable<Boolean>> reqs = new ArrayList<>();
        List<Long> leaveCancelHads = new ArrayList<>();
        if (!CollectionUtils.isEmpty(dayRange.getNonAppLeaveCancel())) {
            for (DayRangeDetail.OrderInfo info : dayRange.getNonAppLeaveCancel()) {
                if (leaveCancelHads.contains(info.getId())) {
                    continue;
                }
                leaveCancelHads.add(info.getId());
                reqs.add(ApiFacade.fetchLeaveCancel(info.getId(), info.getCode())
                        .compose(view.getLifecycleBinder().createTransformer())
                        .compose(Schedulers2.ioToMain())
                        .map(this::loadLeaveCancels)
                        .compose(view.getLifecycleBinder().createTransformer())
                        .compose(Schedulers2.ioToMain())
                );
            }
        }
        return reqs;
    }

    @Override
    public List<LeaveApp> getNonAppLeaves() {
        return nonAppLeaves;
    }

    @Override
    public boolean isReadOnly() {
        return readOnly;
    }

    /**
     * Static accessor that lets the anonymous ErrorConsumer reach the view.
     */
    public static LeaveDateDetailView getView(LeaveListPresenter presenter) {
        return presenter.view;
    }

    /**
     * The combiner ignores the emitted values. Its TRUE only signals that every source has
     * produced a result.
     */
    public static Boolean combineResults(Object[] reqs) throws Exception {
        return Boolean.TRUE;
    }

    /**
     * Hides the loading indicator as soon as the response arrives. doFinally hides it again, so it
     * is also hidden after an error.
     */
    private void onDetailLoaded(JSONObject result) throws Exception {
        view.hideLoading();
    }

    private void onLoadStart(Disposable subscription) throws Exception {
        view.showLoading();
    }

    private void onDetailError(Throwable e) throws Exception {
        view.hideLoading();
    }

    /**
     * Parses the response the same way as loadNonAppLeaves. It then reports to the view: false
     * with the empty-message string when the response held no records, otherwise true with an
     * empty message.
     */
    private void applyNonAppLeaves(JSONObject result) throws Exception {
        List<LeaveApp> leaves = new ArrayList<>();
        JSONArray leavesData = result.getJSONArray("data");
        for (int i = 0; i < leavesData.size(); i ++) {
            LeaveApp leave = new LeaveApp();
            JSONObject data = leavesData.getJSONObject(i);
            LeaveAppMain main = JSON.parseObject(data.toJSONString(), LeaveAppMain.class);
            List<LeaveAppFooter> leaveDetails = JSON.parseArray(data.getJSONArray("detail").toJSONString(), LeaveAppFooter.class);
            main.updateLeaveType();
            if (leaveDetails != null) {
                for (LeaveAppFooter leaveDetail : leaveDetails) {
                    leaveDetail.updateLeaveType();
                }
            }
            leave.setOrderMain(main);
            leave.setOrderFooter(leaveDetails);
            leaves.add(leave);
        }
        if (nonAppLeaves == null) {
            nonAppLeaves = new ArrayList<>();
        }
        nonAppLeaves.addAll(leaves);
        if (leaves.isEmpty()) {
            view.onLoadResult(false, view.getString(R.string.m18base_message_empty));
        } else {
            view.onLoadResult(true, "");
        }
    }

    /**
     * Forwards the combined flag to the view. In day-range mode this is the only success callback.
     */
    private void onAllLoaded(Boolean isSuccess) throws Exception {
        view.onLoadResult(isSuccess, "");
    }

    @SuppressLint("checkResult")
    @Override
    public void loadData() {
        if (!singleMode) {
            List<Observable<Boolean>> requests = new ArrayList<>();
            // All three categories go into one list, so a single combined stream covers them. The
            // order of the lists does not affect the result, because the combiner ignores the
            // values.
            requests.addAll(buildNonAppLeaveRequests());
            requests.addAll(buildLeaveCancelRequests());
            requests.addAll(buildAppLeaveRequests());

            // combineLatestDelayError emits only after every source has emitted once. An error is
            // held until the other sources finish and then arrives as onLoadResult(false,
            // message). When the day has no orders, the request list is empty and nothing is
            // emitted, so defaultIfEmpty supplies TRUE and the view still gets onLoadResult(true,
            // "").
            Observable.combineLatestDelayError(requests, LeaveListPresenter::combineResults)
                .defaultIfEmpty(Boolean.TRUE)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.ioToMain())
                .subscribe(this::onAllLoaded, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        getView(LeaveListPresenter.this)
                                .onLoadResult(false, throwable.getMessage());
                    }
                })
            ;
        } else {
            // Single-mode path. The doOn hooks show the loading indicator on subscribe and hide it
            // on the response, on an error and on termination.
            ApiFacade.fetchLeaveAppByCode(orderId, orderCode, 0L)
                    .compose(Schedulers2.ioToMain())
                    .compose(view.getLifecycleBinder().createTransformer())
                    .doOnSubscribe(this::onLoadStart)
                    .doOnNext(this::onDetailLoaded)
                    .doOnError(this::onDetailError)
                    .doFinally(view::hideLoading)
                    .subscribe(this::applyNonAppLeaves, new ErrorConsumer() {
                        @Override
                        public void onError(Throwable throwable) {
                            // A failed fetch is reported with the same empty-message text as an
                            // empty result, not with the throwable's message.
                            getView(LeaveListPresenter.this).onLoadResult(false, getView(LeaveListPresenter.this).getString(R.string.m18base_message_empty));
                        }
                    });
        }
    }

    /**
     * Does nothing, so neither the loaded lists nor the mode are rebuilt from a saved Bundle.
     */
    @Override
    public void restoreState(Bundle bundle) {
    }
}
