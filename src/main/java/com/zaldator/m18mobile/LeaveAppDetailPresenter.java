/*
 * Backs a leave-application detail screen. Text getters read the held LeaveApp's main record and
 * return empty strings for nulls, and FieldRight getters look up "leaveapp" field rights in the
 * screen's ManLeaveAppEnquiryConfig. When a target application number is given, loadData fetches
 * the approval list, finds the matching application, stores it and then runs loadApprovalInfo;
 * otherwise it checks the workflow of the LeaveApp it was given. Both paths end in
 * view.onLoadFinished, which gets errorMessage on failure. hasApprovalFlow starts false and is set
 * from the workflow reply's totalSize, by loadApprovalInfo and again by openWorkflow.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18leaveessp.config.ManLeaveAppEnquiryConfig;
import com.zaldator.m18leaveessp.model.LeaveApp;
import com.zaldator.m18leaveessp.model.LeaveAppFooter;
import com.zaldator.m18leaveessp.model.LeaveAppMain;
import com.zaldator.m18leaveessp.model.ManLeaveApp;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class LeaveAppDetailPresenter implements LeaveAppDetailContract {
    public Context context;
    public TaskCallback view;
    /**
     * The six-argument constructor leaves this unset, and onLeaveListLoaded fills it, so on that
     * path getters that go through getLeaveMain need the list load to have matched first.
     */
    @NonNull
    public LeaveApp leaveApp;

    public boolean hasApprovalFlow = false;

    public String moduleName;
    public String formName;
    /**
     * Non-empty makes loadData search the fetched approval list for this application number; empty
     * means leaveApp was passed in directly.
     */
    public String targetLeaveAppNo = "";
    public String errorMessage = "";

    public LeaveAppDetailPresenter(TaskCallback view, Context context, String moduleName, String formName, String targetLeaveAppNo, String errorMessage) {
        this.context = context;
        this.view = view;
        this.moduleName = moduleName;
        this.formName = formName;
        this.targetLeaveAppNo = targetLeaveAppNo;
        this.errorMessage = errorMessage;
    }

    public LeaveAppDetailPresenter(TaskCallback view, Context context, @NonNull LeaveApp leaveApp) {
        this.context = context;
        this.view = view;
        this.leaveApp = leaveApp;
    }

    @Override
    public void restoreState(Bundle state) {
    }

    @Override
    public String getDeptDesc() {
        String deptDesc = getLeaveMain().getDeptDesc();
        return deptDesc == null ? "" : deptDesc;
    }

    @Override
    public FieldRight getReasonRight() {
        return getWorkflowRight().getFieldRight("leaveapp", "reason");
    }

    @Override
    public String getLeaveAppNo() {
        String leaveAppNo = getLeaveMain().getLeaveAppNo();
        return leaveAppNo == null ? "" : leaveAppNo;
    }

    @Override
    public String getLeaveTypeDesc() {
        // Uses the ST description when it is present; otherwise FormatUtils formats the leave type
        // description with its code in parentheses.
        if (getLeaveMain().getLeaveTypeStDesc() == null || getLeaveMain().getLeaveTypeStDesc().isEmpty()) {
            return FormatUtils.appendParenthesized(getLeaveMain().getLeaveTypeDesc(), getLeaveMain().getLeaveTypeCode());
        }
        return getLeaveMain().getLeaveTypeStDesc();
    }

    @Override
    public String getPositionDesc() {
        String positionDesc = getLeaveMain().getPositionDesc();
        return positionDesc == null ? "" : positionDesc;
    }

    @Override
    public boolean hasWorkflow() {
        return hasApprovalFlow;
    }

    @Override
    public String getReason() {
        String reason = getLeaveMain().getReason();
        return reason == null ? "" : reason;
    }

    public final ManLeaveAppEnquiryConfig getWorkflowRight() {
        return view.getActivityConfig(ManLeaveAppEnquiryConfig.class);
    }

    /**
     * Creates and stores an empty LeaveAppMain when none exists, so callers always get a main
     * record and its null text fields fall back to empty strings in the getters.
     */
    public final LeaveAppMain getLeaveMain() {
        if (leaveApp.getOrderMain() == null) {
            leaveApp.setOrderMain(new LeaveAppMain());
        }
        return leaveApp.getOrderMain();
    }

    @Override
    public String getDays() {
        return LeaveUtils.roundToFourDecimals(getLeaveMain().getDays());
    }

    @Override
    public boolean checkEntitleTypeUom() {
        return TextUtil.isHourUnit(getLeaveMain().getEntitleTypeUom());
    }

    @SuppressLint("CheckResult")
    public final void loadApprovalInfo() {
        // Only status "I" queries the workflow. Any other status, and any request error, sets
        // hasApprovalFlow to false but still reports success, so the detail screen can show.
        if (getLeaveMain().getStatus().equals("I")) {
            Repository.fetchWorkflowDetail(getLeaveMain().getWfId())
                    .compose(view.getLifecycleBinder().createTransformer())
                    .compose(Schedulers2.ioToMain())
                    .subscribe(this::onApvInfoLoaded, new ErrorConsumer() {
                        @Override
                        public void onError(Throwable throwable) {
                            hasApprovalFlow = false;
                            view.onLoadFinished(true, "");
                        }
                    });
        } else {
            hasApprovalFlow = false;
            view.onLoadFinished(true, "");
        }
    }

    @Override
    @SuppressLint("checkResult")
    public void loadData() {
        // Empty target means leaveApp is already known and only the workflow check remains.
        if (targetLeaveAppNo.isEmpty()) {
            loadApprovalInfo();
        } else {
            // Requests page 0 with four empty filter arguments; any error ends the load as a
            // failure with errorMessage.
            ApiFacade.fetchPagedApprovals(this.moduleName, formName, "", "", "", "", 0)
                    .compose(view.getLifecycleBinder().createTransformer())
                    .compose(Schedulers2.ioToMain())
                    .subscribe(this::onLeaveListLoaded, new ErrorConsumer() {
                        @Override
                        public void onError(Throwable throwable) {
                            view.onLoadFinished(false, errorMessage);
                        }
                    });
        }
    }

    private void onApvInfoLoaded(JSONObject response) throws Exception {
        // A totalSize above zero means a workflow exists. The apvModule of the first value is kept
        // on the main record so that openWorkflow can later pass it to the view.
        if (response.containsKey("totalSize")) {
            hasApprovalFlow = response.getInteger("totalSize") > 0;
        }
        if (response.containsKey("values")) {
            JSONArray values = response.getJSONArray("values");
            if (!values.isEmpty() && values.getJSONObject(0).containsKey("apvModule")) {
                getLeaveMain().setApvModule(response.getJSONArray("values").getJSONObject(0).getString("apvModule"));
            }
        }
        view.onLoadFinished(true, "");
    }

    private void onLeaveListLoaded(JSONObject response) throws Exception {
        if (null != response) {
            JSONArray data = response.getJSONArray("data");
            if (null == data || data.isEmpty()) {
                view.onLoadFinished(false, errorMessage);
            } else {
                boolean loadedApprovalInfo = false;
                for (int i = 0; i < data.size(); ++i) {
                    JSONObject empObj = data.getJSONObject(i);
                    // Each employee entry lists its applications under "leaveArray". Every
                    // application becomes a LeaveApp whose main record gets the employee's id,
                    // code, name, alias, department and position copied in, and whose detail rows
                    // become the footers.
                    ManLeaveApp item = JSON.parseObject(empObj.toJSONString(), ManLeaveApp.class);
                    item.setExpanded(false);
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
                            // On a matching number the application becomes the presenter's
                            // leaveApp and loading goes on in loadApprovalInfo, which reports the
                            // final result. The break stops scanning that employee's remaining
                            // applications.
                            if (leaveAppMain.getLeaveAppNo().equals(targetLeaveAppNo)) {
                                this.leaveApp = leaveApp;
                                this.loadApprovalInfo();
                                loadedApprovalInfo = true;
                                break;
                            }
                        }
                    }
                }
                // When no number matches, failure is reported with errorMessage, as for a null or
                // empty response.
                if (!loadedApprovalInfo) {
                    view.onLoadFinished(false, errorMessage);
                }
            }
        } else {
            view.onLoadFinished(false, errorMessage);
        }
    }

    @Override
    @SuppressLint("checkResult")
    public void openWorkflow() {
        // Captured once so that the success handler gets the same id that was requested.
        final long wfId = getLeaveMain().getWfId();
        Repository.fetchWorkflowDetail(wfId)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.ioToMain())
                .doOnSubscribe(disposable -> onSubscribe(disposable))
                .doOnNext(this::onSuccess)
                .doOnError(this::onFailure)
                .doFinally(() -> view.hideLoading())
                .subscribe(response -> this.onWorkflowLoaded(wfId, response),  new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        // Request errors show the same not-found message as a reply with no
                        // workflow.
                        view.showSnackBarText(context.getString(com.zaldator.m18leaveessp.R.string.m18leaveessp_error_not_find_workflow));
                    }
                });
    }

    private void onSuccess(JSONObject response) throws Exception {
        view.hideLoading();
    }

    private void onFailure(Throwable t) throws Exception {
        view.hideLoading();
    }

    private void onSubscribe(Disposable d) throws Exception {
        view.showLoadingWith(d);
    }

    /**
     * Refreshes hasApprovalFlow from totalSize. If a flow exists, the view opens it with this wfId
     * and the stored apvModule; otherwise the view is closed through onDone and shows the
     * not-found message.
     */
    private void onWorkflowLoaded(long wfId, JSONObject response) throws Exception {
        if (response.containsKey("totalSize")) {
            hasApprovalFlow = response.getInteger("totalSize") > 0;
        }
        if (hasApprovalFlow) {
            view.onUpdate(wfId, getLeaveMain().getApvModule());
        } else {
            view.onDone();
            view.showSnackBarText(context.getString(com.zaldator.m18leaveessp.R.string.m18leaveessp_error_not_find_workflow));
        }
    }

    @Override
    public List<LeaveAppFooter> getLeaveAppFooters() {
        return leaveApp.getOrderFooter();
    }

    @Override
    public String getEmpName() {
        String empName = getLeaveMain().getEmpName();
        return empName == null ? "" : empName;
    }

    @Override
    public FieldRight getEmpRight() {
        return getWorkflowRight().getFieldRight("leaveapp", "empId");
    }

    @Override
    public FieldRight getLeaveTypeRight() {
        return getWorkflowRight().getFieldRight("leaveapp", "leaveTypeId");
    }

    @Override
    public FieldRight getDaysRight() {
        return getWorkflowRight().getFieldRight("leaveapp", "days");
    }
}
