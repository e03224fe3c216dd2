/*
 * Backs a leave cancellation screen from one LeaveCancel record, answering the view's text and
 * field-right queries from the record's main part. It asks WfApiClient about the record's workflow
 * from loadData, refreshView and dismissView. Each reply rewrites the shared workflowFound flag
 * from its totalSize, and isCancellable reports that flag. loadData also stores the approval
 * module that refreshView later passes to the toast, so loadData should run first. Every getter
 * goes through getOrderMain, which creates an empty main record when none exists.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18leaveessp.config.ManLeaveCancelEnquiryConfig;
import com.zaldator.m18leaveessp.model.LeaveCancel;
import com.zaldator.m18leaveessp.model.LeaveCancelFooter;
import com.zaldator.m18leaveessp.model.LeaveCancelMain;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class LeaveCancelPresenter implements LeaveCancelView2 {
    public ResultView view;
    public Context context;
    @NonNull
    public LeaveCancel leaveCancel;
    /**
     * Set only when a workflow reply holds totalSize, true when it is above zero; a reply without
     * it leaves the last value in place.
     */
    public boolean workflowFound = false;

    public LeaveCancelPresenter(ResultView view, Context context, @NonNull LeaveCancel leaveCancel) {
        this.view = view;
        this.context = context;
        this.leaveCancel = leaveCancel;
    }

    /**
     * Copies apvModule from the first entry of values when it is there, then always reports the
     * load as finished, even if the reply has neither key.
     */
    private void onApvModuleLoaded(JSONObject jsonObject) throws Exception {
        if (jsonObject.containsKey("totalSize")) {
            workflowFound = jsonObject.getInteger("totalSize") > 0;
        }
        if(jsonObject.containsKey("values")){
            JSONArray json = jsonObject.getJSONArray("values");
            if (!json.isEmpty() && json.getJSONObject(0).containsKey("apvModule")) {
                getOrderMain().setApvModule(jsonObject.getJSONArray("values").getJSONObject(0).getString("apvModule"));
            }

        }
        view.onLoadFinished(true, "");
    }

    /**
     * Hands the subscription's Disposable to the view, so the loading indicator can cancel the
     * request.
     */
    private void onWorkflowStart(Disposable disposable) throws Exception {
        view.showLoadingWith(disposable);
    }

    /**
     * Runs from doOnNext ahead of onWorkflowFetched; doFinally calls hideLoading again, so the
     * view gets it twice for each request.
     */
    private void onSubmitSuccess(JSONObject jsonObject) throws Exception {
        view.hideLoading();
    }

    private void onSubmitError(Throwable e) throws Exception {
        view.hideLoading();
    }

    /**
     * wfId is captured by refreshView before the request. If a workflow is found, the toast gets
     * that id and the approval module stored by onApvModuleLoaded; otherwise the view closes and
     * shows a not-found message. If the reply has no totalSize, the earlier flag decides.
     */
    private void onWorkflowFetched(long wfId, JSONObject jsonObject) throws Exception {
        if (jsonObject.containsKey("totalSize")) {
            workflowFound = jsonObject.getInteger("totalSize") > 0;
        }
        if (workflowFound) {
            view.showToast(wfId, getOrderMain().getApvModule());
        } else {
            view.dismiss();
            view.showSnackBarText(context.getString(com.zaldator.m18leaveessp.R.string.m18leaveessp_error_not_find_workflow));
        }
    }


    /**
     * Null text fields from the main record come back as empty strings, here and in
     * getPositionDesc, getLeaveNo and getEmpName.
     */
    @Override
    public String getDeptDesc() {
        String deptDesc = getOrderMain().getDeptDesc();
        return deptDesc == null ? "" : deptDesc;
    }

    @Override
    public List<LeaveCancelFooter> getFooters() {
        return leaveCancel.getOrderFooter();
    }

    /**
     * Uses leaveTypeStDesc when it is non-null and non-empty; otherwise joins the plain
     * description with the type code.
     */
    @Override
    public String getLeaveTypeText() {
        if (getOrderMain().getLeaveTypeStDesc() != null && getOrderMain().getLeaveTypeStDesc().isEmpty() == false) {
            return getOrderMain().getLeaveTypeStDesc();
        }
        return FormatUtils.appendParenthesized(getOrderMain().getLeaveTypeDesc(),getOrderMain().getLeaveTypeCode());
    }

    @Override
    public String getPositionDesc() {
        String positionDesc = getOrderMain().getPositionDesc();
        return positionDesc == null ? "" : positionDesc;
    }

    @Override
    public boolean isCancellable() {
        return workflowFound;
    }

    /**
     * Field rights come from the view's activity config; each right getter asks it for a field of
     * the leaveapp form.
     */
    public final ManLeaveCancelEnquiryConfig getPermissionManager() {
        return view.getActivityConfig(ManLeaveCancelEnquiryConfig.class);
    }

    @Override
    public void restoreState(Bundle bundle) {
    }

    /**
     * Creates and stores an empty LeaveCancelMain when the record has none, so getters never
     * dereference null; this changes leaveCancel itself.
     */
    public final LeaveCancelMain getOrderMain() {
        if (leaveCancel.getOrderMain() == null) {
            leaveCancel.setOrderMain(new LeaveCancelMain());
        }
        return leaveCancel.getOrderMain();
    }

    @Override
    public boolean isHourUnit() {
        return TextUtil.isHourUnit(getOrderMain().getEntitleTypeUom());
    }


    /**
     * The transformers come first, so doOnSubscribe and the side handlers wrap the bound,
     * scheduled stream. On error the view stays open and only a snackbar appears, unlike in
     * dismissView.
     */
    @Override
    @SuppressLint("checkResult")
    public void refreshView() {
        long wfId = getOrderMain().getWfId();
        WfApiClient.queryWorkflow(wfId)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(SchedulerProvider.applySchedulers())
                .doOnSubscribe(this::onWorkflowStart)
                .doOnNext(this::onSubmitSuccess)
                .doOnError(this::onSubmitError)
                .doFinally(view::hideLoading)
                .subscribe(object -> onWorkflowFetched(wfId, object), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.showSnackBarText(context.getString(com.zaldator.m18leaveessp.R.string.m18leaveessp_error_not_find_workflow));
                    }
                });
    }

    @Override
    public String getDays() {
        return LeaveUtils.roundToFourDecimals(getOrderMain().getDays());
    }

    @Override
    @SuppressLint("checkResult")
    public void dismissView() {
        // Updates only workflowFound and the UI. On error the view is still dismissed and the flag
        // keeps its old value.
        WfApiClient.queryWorkflow(getOrderMain().getWfId())
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(this::onDaysLoaded, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.dismiss();
                        view.showSnackBarText(context.getString(com.zaldator.m18leaveessp.R.string.m18leaveessp_error_not_find_workflow));
                    }
                });
    }

    /**
     * Used by dismissView: refreshes workflowFound from totalSize when present, then closes the
     * view; nothing else is read from the reply.
     */
    private void onDaysLoaded(JSONObject object) throws Exception {
        if (object.containsKey("totalSize")) {
            workflowFound = object.getInteger("totalSize") > 0;
        }
        view.dismiss();
    }

    @Override
    public FieldRight getDaysRight() {
        return getPermissionManager().getFieldRight("leaveapp", "days");
    }

    @Override
    public FieldRight getLeaveTypeRight() {
        return getPermissionManager().getFieldRight("leaveapp", "leaveTypeId");
    }

    @Override
    public String getLeaveNo() {
        String leaveNo = getOrderMain().getLeaveCancelNo();
        return leaveNo == null ? "" : leaveNo;
    }

    @Override
    public String getEmpName() {
        String empName = getOrderMain().getEmpName();
        return empName == null ? "" : empName;
    }



    @Override
    public FieldRight getEmpRight() {
        return getPermissionManager().getFieldRight("leaveapp", "empId");
    }


    @Override
    @SuppressLint("checkResult")
    public void loadData() {
        if (getOrderMain().getStatus().equals("I")) {
            WfApiClient.queryWorkflow(getOrderMain().getWfId())
                    .compose(view.getLifecycleBinder().createTransformer())
                    .compose(SchedulerProvider.applySchedulers())
                    .subscribe(this::onApvModuleLoaded, new ErrorConsumer() {
                        @Override
                        public void onError(Throwable throwable) {
                            workflowFound = false;
                            view.onLoadFinished(true, "");
                        }
                    });
        } else {
            workflowFound = false;
            view.onLoadFinished(true, "");
        }
    }
}
