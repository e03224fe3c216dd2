/*
 * Drives a workflow detail screen by loading one workflow instance either as a personal task
 * (MyWorkflow) or as a monitored record (Monitor), as chosen by fromMyWorkflow, then fetching its
 * logs, allowed actions, attachment criteria and, for monitored records, a retrieve key, before
 * handing the result to the WorkflowActionView. The loaded entity, logs, allowed actions and
 * attachments live in shared fields that the getters and later action calls read. Control runs
 * loadData, then loadWorkflowDetail, then onWorkflowLoaded, which starts the attachment load that
 * builds the menu. User actions become RxJava requests whose success shows a toast and posts a
 * refresh event to the view.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torrivia.scopestorage.core.bean.Content;
import com.zaldator.m18base.model.AttachCriteria;
import com.zaldator.m18base.model.Attachment;
import com.zaldator.m18networks.networkSetting.model.RxApiException;
import com.zaldator.m18workflow.R;
import com.zaldator.m18workflow.model.Action;
import com.zaldator.m18workflow.model.ActionDetailItem;
import com.zaldator.m18workflow.model.ActionItem;
import com.zaldator.m18workflow.model.AddApproverAction;
import com.zaldator.m18workflow.model.AddCommentAction;
import com.zaldator.m18workflow.model.AllowedAction;
import com.zaldator.m18workflow.model.AssignApproverAction;
import com.zaldator.m18workflow.model.Menu;
import com.zaldator.m18workflow.model.Monitor;
import com.zaldator.m18workflow.model.MyWorkflow;
import com.zaldator.m18workflow.model.User;
import com.zaldator.m18workflow.model.WorkflowLog;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Headers;
import okhttp3.ResponseBody;

public class WorkflowActionPresenter implements WorkflowActionService {

    /**
     * Receives every result and error from this presenter; its context, strings and lifecycle
     * binder are also used to build requests, so it must stay valid while requests run.
     */
    public WorkflowActionView view;

    /**
     * Identifies the workflow instance in every request this presenter sends.
     */
    public long instanceId;
    /**
     * Selects the data path: true loads and shows a MyWorkflow, false loads and shows a Monitor;
     * it also decides whether the retrieve key is fetched and whether the screen can be edited.
     */
    public boolean fromMyWorkflow;
    /**
     * Passed to the attachment load; stays empty when the three-argument constructor is used.
     */
    public String recordKey = "";
    /**
     * Returned by getId; stays 0 when the three-argument constructor is used.
     */
    public long taskId = 0;
    /**
     * Replaced by parseWorkflowLogs with the server list in reversed order; getLastUserId depends
     * on that order.
     */
    public List<WorkflowLog> workflowLogs = new ArrayList<>();
    /**
     * Stays null until the allowed-action request returns; refreshWorkflow shows a toast while it
     * is empty.
     */
    public List<AllowedAction> allowedActions;
    /**
     * Holds the attachments from the last successful attachment load; attachContent checks new
     * files against it by code.
     */
    public List<Attachment> attachments = new ArrayList<>();
    public boolean isBusy = false;
    /**
     * Set by parseMyWorkflow on the fromMyWorkflow path; when non-null it wins over monitor in
     * most of the getters below.
     */
    public MyWorkflow myWorkflow = null;
    /**
     * Set by parseMonitor on the other path; setRetrieveActivityKey later writes the retrieve key
     * into it.
     */
    public Monitor monitor = null;
    /**
     * Stays null unless the attachment-criteria request returns a non-empty object.
     */
    public AttachCriteria attachCriteria;

    /**
     * Leaves recordKey empty and taskId at 0.
     */
    public WorkflowActionPresenter(WorkflowActionView view, long instanceId, boolean fromMyWorkflow) {
        this.view = view;
        this.instanceId = instanceId;
        this.fromMyWorkflow = fromMyWorkflow;
    }

    public WorkflowActionPresenter(WorkflowActionView view, long instanceId, boolean fromMyWorkflow, String recordKey, long taskId) {
        this.view = view;
        this.instanceId = instanceId;
        this.fromMyWorkflow = fromMyWorkflow;
        this.recordKey = recordKey;
        this.taskId = taskId;
    }

    @Override
    public void restoreState(Bundle state) {

    }

    // action allowed properties

    @Override
    public String getWorkflowCode() {
        return recordKey;
    }

    @Override
    public long getWorkflowId() {
        return this.instanceId;
    }

    @Override
    public long getId() {
        return taskId;
    }

    /**
     * Reads the monitor value first and then lets myWorkflow override it, so if both are set the
     * MyWorkflow value is returned; with neither set the result is an empty string. The getters
     * for document id, module name, title and document code below follow the same precedence.
     */
    public String getViewCode() {
        String viewCode = monitor != null ? monitor.getViewCode() : "";
        if (myWorkflow != null) viewCode = myWorkflow.getViewCode();
        return viewCode;
    }

    /**
     * Returns 0 when neither entity has been loaded.
     */
    public final long getDocumentId() {
        long documentId = monitor != null ? monitor.getDocumentId() : 0;
        if (myWorkflow != null) documentId = myWorkflow.getDocumentId();
        return documentId;
    }

    /**
     * Returns the beId of the loaded entity. Unlike the other getters, monitor is checked first
     * here, so if both are set the Monitor value wins; with neither set it returns 0.
     */
    @Override
    public long getWorkflowTime() {
        if (monitor != null) return monitor.getBeId();
        if (myWorkflow != null) return myWorkflow.getBeId();
        return 0;
    }

    /**
     * True only for a monitored record (not fromMyWorkflow) when
     * WorkflowEntityHelper.supportsCaw613() holds, monitor is loaded and its retrieve key, filled
     * by setRetrieveActivityKey during loadWorkflowDetail, is non-empty.
     */
    @Override
    public boolean isEditable() {
        if (!fromMyWorkflow && WorkflowEntityHelper.supportsCaw613() && monitor != null)
            return !TextUtils.isEmpty(monitor.getRetrieveAtvtyKey());
        return false;
    }

    public String getModuleName() {
        String moduleName = monitor != null ? monitor.getModuleName() : "";
        if (myWorkflow != null) moduleName = myWorkflow.getModuleName();
        return moduleName;
    }

    @Override
    public String getActionTitle() {
        // Used as the module argument both for the attachment-criteria request and for new
        // attachments in attachContent.
        String title = monitor != null ? monitor.getModule() : "";
        if (myWorkflow != null) title = myWorkflow.getModule();
        return title;
    }

    @Override
    public String getCurrentApprover() {
        // Returns the document code, not a user; it is sent as the record code in attachment loads
        // and names the downloaded PDF.
        String currentApprover = monitor != null ? monitor.getDocumentCode() : "";
        if (myWorkflow != null) currentApprover = myWorkflow.getDocumentCode();
        return currentApprover;
    }

    /**
     * Appends a fixed query parameter to the entity's record link; for example a link "view?id=5"
     * becomes "view?id=5&fromType=bpm". With neither entity loaded the result is an empty string.
     */
    @Override
    public String getDocumentNo() {
        String recordLink = "";
        if (monitor != null) {
            recordLink = monitor.getRecordLink() + "&fromType=bpm";
        }
        if (myWorkflow != null) {
            recordLink = myWorkflow.getRecordLink() + "&fromType=bpm";
        }
        return recordLink;
    }

    @Override
    public String getStatusText() {
        // For a Monitor this is the retrieve key set by setRetrieveActivityKey, for a MyWorkflow
        // its activity key.
        String retrieveKey = monitor != null ? monitor.getRetrieveAtvtyKey() : "";
        if (myWorkflow != null) retrieveKey = myWorkflow.getActivityKey();
        return retrieveKey;
    }

    @Override
    public boolean isApprovalRequired() {
        // Only personal tasks report that an approval is required.
        return fromMyWorkflow;
    }

    @Override
    public List<WorkflowLog> getWorkflowLogs() {
        return workflowLogs;
    }

    /**
     * Reads the signed-in account's uid; the allowed-action requests are sent for this user.
     */
    public final long getCurrentUid() {
        return AccountProvider.getAccount().getUid();
    }

    /**
     * Walks the whole list and keeps the id of the last entry that has a user, so for logs [A
     * (user 7), B (no user), C (user 9)] it returns 9. Because parseWorkflowLogs reverses the
     * server list, that is the first such entry in server order. It returns 0 when there are no
     * logs or no log has a user.
     */
    public final long getLastUserId() {
        // get the last approver in logs
        long approver = 0;
        if (!CollectionUtils.isEmpty(workflowLogs)) {
            for (WorkflowLog workflowLog : workflowLogs) {
                if (workflowLog.getUser() != null) {
                    approver = workflowLog.getUser().getId();
                }
            }
        }
        return approver;
    }

    // refresh data

    @Override
    public void refreshWorkflow() {
        // Shows a toast instead of the action list while allowedActions has not loaded or holds no
        // entries.
        if (CollectionUtils.isEmpty(allowedActions)) {
            view.showToastRes(R.string.m18workflow_message_no_allow_actions);
        } else {
            view.showAllowedActions(allowedActions);
        }
    }

    /**
     * Runs once the combined detail requests emit: it shows whichever entity this path loaded,
     * starts the attachment load through clearActions and reports a successful load.
     * onLoadFinished and refreshView run without waiting for the attachment menu, which
     * clearActions sets later.
     */
    private void onWorkflowLoaded(Boolean loadResult) throws Exception {
        if (fromMyWorkflow) {
            view.showWorkflow(myWorkflow);
        } else {
            view.showMonitor(monitor);
        }
        clearActions();
        view.onLoadFinished(true, "");
        view.refreshView();
    }

    /**
     * Replaces the cached attachments with the parsed response and rebuilds the four-entry menu in
     * the fixed order open, attachment, document, change note. The attachment entry carries a
     * count only when the list is non-empty, so 3 attachments give a count of 3 while an empty or
     * null result leaves the count unset and resets attachments to a new empty list.
     */
    private void onAttachmentsLoaded(JSONArray result) throws Exception {
        this.attachments.clear();
        List<Attachment> attachList = JSON.parseArray(result.toJSONString(), Attachment.class);
        Menu menuAttachment = new Menu();
        Menu menuOpen = new Menu();
        Menu menuPDF = new Menu();
        Menu menuModify = new Menu();
        menuOpen.setName(view.getContext().getString(R.string.m18workflow_menu_open));
        menuPDF.setName(view.getContext().getString(R.string.m18workflow_menu_document));
        menuModify.setName(view.getContext().getString(R.string.m18workflow_change_note));

        if (attachList != null && attachList.size() > 0) {
            this.attachments.addAll(attachList);
            menuAttachment.setName(view.getContext().getString(R.string.m18workflow_menu_attachment));
            menuAttachment.setCount(attachList.size());
        } else {
            this.attachments = new ArrayList<>();
            menuAttachment.setName(view.getContext().getString(R.string.m18workflow_menu_attachment));
        }
        List<Menu> menus = new ArrayList<>();
        menus.add(menuOpen);
        menus.add(menuAttachment);
        menus.add(menuPDF);
        menus.add(menuModify);
        view.setMenus(menus);
    }

    // action on workflow

    @Override
    @SuppressLint("CheckResult")
    public void clearActions() {
        // Despite its name this method loads the record's attachments; the last flag is true when
        // the app package name contains "m18". On success onAttachmentsLoaded fills the menu and
        // the cache.
        WfApiClient.loadAttachments(getWorkflowTime(), recordKey, getCurrentApprover(), instanceId, view.getContext().getPackageName().contains("m18"))
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(this::onAttachmentsLoaded, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        // On failure the same four entries are shown without an attachment count,
                        // so the menu still appears; the attachment cache is left as it was.
                        Menu menuAttachment = new Menu();
                        Menu menuOpen = new Menu();
                        Menu menuPDF = new Menu();
                        Menu menuModify = new Menu();
                        menuOpen.setName(view.getContext().getString(R.string.m18workflow_menu_open));
                        menuPDF.setName(view.getContext().getString(R.string.m18workflow_menu_document));
                        menuModify.setName(view.getContext().getString(R.string.m18workflow_change_note));
                        menuAttachment.setName(view.getContext().getString(R.string.m18workflow_menu_attachment));

                        List<Menu> menus = new ArrayList<>();
                        menus.add(menuOpen);
                        menus.add(menuAttachment);
                        menus.add(menuPDF);
                        menus.add(menuModify);
                        view.setMenus(menus);
                    }
                });
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadData() {
        // The two paths differ only in the endpoint and in which parser fills myWorkflow or
        // monitor; loadWorkflowDetail runs only after that parser has succeeded, because it reads
        // the loaded entity.
        if (fromMyWorkflow) {
            ApiFacade.fetchWorkflowInstance(instanceId)
                    .compose(view.getLifecycleBinder().createTransformer())
                    .compose(SchedulerProvider.applySchedulers())
                    .map(this::parseMyWorkflow)
                    .subscribe(result -> loadWorkflowDetail(), new ErrorConsumer() {
                        @Override
                        public void onError(Throwable throwable) {
                            // Also reached when the parser finds no values and throws, so an empty
                            // response and a network failure both end in a failed load with the
                            // same empty-data message.
                            view.onLoadFinished(false, view.getString(R.string.m18base_message_empty));
                        }
                    });
        } else {
            Repository.fetchWorkflowDetail(instanceId)
                    .compose(view.getLifecycleBinder().createTransformer())
                    .compose(SchedulerProvider.applySchedulers())
                    .map(this::parseMonitor)
                    .subscribe(result -> loadWorkflowDetail(), new ErrorConsumer() {
                        @Override
                        public void onError(Throwable throwable) {
                            view.onLoadFinished(false, view.getString(R.string.m18base_message_empty));
                        }
                    });
        }
    }

    /**
     * Builds four requests and shows the workflow only when all have produced a value. An error in
     * the logs, allowed actions or retrieve-key request fails the whole load and its message is
     * passed to onLoadFinished. Must run after monitor or myWorkflow is set, because
     * getActionTitle and setRetrieveActivityKey read them.
     */
    @SuppressLint("CheckResult")
    public final void loadWorkflowDetail() {
        Observable<Boolean> attachCriteriaSource = HttpRequest.fetchAttachModuleData(HttpRequest.AttachModuleKind.M18AttachModuleDefault, getActionTitle(), view.getContext().getPackageName().contains("m18"))
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(SchedulerProvider.applySchedulers())
                .onErrorReturn(throwable -> new JSONObject())
                .map(this::parseAttachCriteria);
        Observable<Boolean> workflowLogSource = WfApiClient.loadWorkflowLogs(instanceId)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(SchedulerProvider.applySchedulers())
                .map(this::parseWorkflowLogs);
        Observable<Boolean> allowedActionSource = WfApiClient.loadAllowedActions(instanceId, getCurrentUid())
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(SchedulerProvider.applySchedulers())
                .map(this::parseAllowedActionsResult)
                .subscribeOn(Schedulers.newThread());
        // The retrieve key is fetched only for monitored records when supportsCaw613 holds;
        // otherwise a ready TRUE stands in so the combine still gets four values.
        Observable<Boolean> retrieveKeySource = !fromMyWorkflow && WorkflowEntityHelper.supportsCaw613()
                ? WfApiClient.loadRetrieveActivityKey(AccountProvider.getAccount().getLoginCode(), instanceId)
                        .compose(view.getLifecycleBinder().createTransformer())
                        .compose(SchedulerProvider.applySchedulers())
                        .map(this::setRetrieveActivityKey)
                : Observable.just(Boolean.TRUE);
        // all four requests must finish before the workflow is shown
        Observable.just(Boolean.TRUE)
                .flatMap(result -> Observable.combineLatest(attachCriteriaSource, workflowLogSource, allowedActionSource, retrieveKeySource,
                        (res1, res2, res3, res4) -> Boolean.TRUE))
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(this::onWorkflowLoaded, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.onLoadFinished(false, throwable.getMessage());
                    }
                });
    }

    /**
     * Only subscribed on the Monitor path, where loadData has already set monitor; isEditable and
     * getStatusText read the key stored here.
     */
    private Boolean setRetrieveActivityKey(String response) throws Exception {
        monitor.setRetrieveAtvtyKey(response);
        return true;
    }

    /**
     * Takes only the first element of the "values" array; an empty array throws a bad-request
     * RxApiException carrying the empty-data message, which loadData's error handler shows.
     */
    private Boolean parseMyWorkflow(JSONObject response) throws Exception {
        List<MyWorkflow> myWorkflows = JSON.parseArray(response.getJSONArray("values").toString(), MyWorkflow.class);
        if (CollectionUtils.isEmpty(myWorkflows))
            throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST, view.getString(R.string.m18base_message_empty));
        this.myWorkflow = myWorkflows.get(0);
        return true;
    }

    /**
     * Same rules as parseMyWorkflow, but fills monitor.
     */
    private Boolean parseMonitor(JSONObject response) throws Exception {
        List<Monitor> monitors = JSON.parseArray(response.getJSONArray("values").toString(), Monitor.class);
        if (CollectionUtils.isEmpty(monitors))
            throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST, view.getString(R.string.m18base_message_empty));
        this.monitor = monitors.get(0);
        return true;
    }

    /**
     * A null or empty object, including the one produced when the request fails, leaves
     * attachCriteria unchanged. The nested "attachMaxSizeSetup" object is copied in by a separate
     * setter after the general parse.
     */
    private Boolean parseAttachCriteria(JSONObject result) throws Exception {
        if (result != null && !result.isEmpty()) {
            this.attachCriteria = JSON.parseObject(result.toJSONString(), AttachCriteria.class);
            if (result.containsKey("attachMaxSizeSetup")) {
                attachCriteria.setAttachMaxSizeSetup(result.getJSONObject("attachMaxSizeSetup"));
            }
        }
        return true;
    }

    private Boolean parseWorkflowLogs(JSONArray result) throws Exception {
        this.workflowLogs = JSON.parseArray(result.toJSONString(), WorkflowLog.class);
        // Reverses in place so the list order is the opposite of the server's; getLastUserId
        // relies on this order.
        Collections.reverse(this.workflowLogs);
        return true;
    }

    private Boolean parseAllowedActionsResult(JSONArray result) throws Exception {
        this.allowedActions = JSON.parseArray(result.toJSONString(), AllowedAction.class);
        return true;
    }

    /**
     * Despite its name this method downloads the record's document and opens it in the PDF viewer.
     * The body is saved under getPdfFileName, and a missing body raises a bad-request
     * RxApiException that ends in a toast.
     */
    @SuppressLint("checkResult")
    @Override
    public void cancelWorkflow() {
        final Context context = view.getContext();
        final String viewCode = getViewCode();
        final long documentId = getDocumentId();
        final String fileName = getPdfFileName();
        // The bundle is filled inside the response handler before FileOpenUtil.startPdfPreview reads the
        // "file" and "enableShare" entries from it.
        Bundle cache = new Bundle();
        HttpRequest.submitWorkflowRequest(viewCode, documentId, instanceId)
                .map(shareResponse -> {
                    Headers headers = shareResponse.headers();
                    ResponseBody leaveResult = shareResponse.body();
                    if (leaveResult == null)
                        throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST, "ResponseBody is null");
                    File file = FileSaver.save(context, leaveResult.byteStream(), fileName);
                    boolean enableShare = false;
                    // Sharing is enabled only when the "canPrint" header is present and parses as
                    // true; Boolean.parseBoolean gives true only for "true" in any letter case, so
                    // "yes" or "1" give false.
                    if (headers.get("canPrint") != null) {
                        enableShare = Boolean.parseBoolean(headers.get("canPrint"));
                    }
                    cache.putSerializable("file", file);
                    cache.putBoolean("enableShare", enableShare);
                    return enableShare;
                })
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(SchedulerProvider.applySchedulers())
                .doOnSubscribe(disposable -> view.showLoading())
                .doOnNext(success -> view.hideLoading())
                .doOnError(error -> view.hideLoading())
                .doFinally(view::hideLoading)
                .subscribe(aBoolean -> FileOpenUtil.startPdfPreview(context, cache), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.showToastText(throwable.getMessage());
                    }
                });
    }

    /**
     * Takes the retrieve key from whichever entity this path loaded and asks the server to
     * retrieve that activity; success calls onRetrieveSucceed and failure passes the message to
     * showRetrieveResult.
     */
    @Override
    @SuppressLint("checkResult")
    public void submitWorkflow() {
        String atvtyName = fromMyWorkflow ? myWorkflow.getRetrieveAtvtyKey() : monitor.getRetrieveAtvtyKey();
        WfApiClient.retrieveActivity(instanceId, atvtyName)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(SchedulerProvider.applySchedulers())
                .doOnSubscribe(disposable -> view.showLoading())
                .doOnNext(res -> view.hideLoading())
                .doOnError(error -> view.hideLoading())
                .doFinally(view::hideLoading)
                .subscribe(result -> view.onRetrieveSucceed(), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.showRetrieveResult(throwable.getMessage());
                    }
                });
    }

    /**
     * Only opens the user search for the comment, seeded with the last user id found in the logs;
     * no request is sent here.
     */
    @Override
    public void addComment(AddCommentAction addCommentAction) {
        ApvCommentUserPresenter presenter = new ApvCommentUserPresenter(view.getString(R.string.m18workflow_user), addCommentAction, getLastUserId());
        view.showCommentUserSearch(presenter);
    }

    @Override
    @SuppressLint("checkResult")
    public void replyComment(AddCommentAction addCommentAction) {
        // Joins the chosen user ids with ", ", so users 3 and 8 give "3, 8"; with no users the
        // request carries an empty string.
        StringBuilder userIds = new StringBuilder();
        if (!CollectionUtils.isEmpty(addCommentAction.getCommentUsers())) {
            for (User user : addCommentAction.getCommentUsers()) {
                if (userIds.length() > 0) {
                    userIds.append(", ");
                }
                userIds.append(user.getId());
            }
        }
        WfApiClient.addComment(instanceId, addCommentAction.getActivityKey(), addCommentAction.getComment(), userIds.toString())
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(SchedulerProvider.applySchedulers())
                .doOnSubscribe(this::showProgressOnComment)
                .doOnNext(this::hideProgressOnCommentSuccess)
                .doOnError(this::hideProgressOnCommentError)
                .doFinally(view::hideLoading)
                .subscribe(this::onCommentDone, new ErrorConsumer() {
                    // A failure shows two toasts, first the error's own message and then the fixed
                    // add-comment failure text.
                    @Override
                    public void onError(Throwable throwable) {
                        view.showToastText(throwable.getMessage());
                        view.showToastText(view.getString(R.string.m18workflow_message_add_comment_fail));
                    }
                });
    }

    private void showProgressOnComment(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void hideProgressOnCommentSuccess(Boolean result) throws Exception {
        view.hideLoading();
    }

    private void hideProgressOnCommentError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    /**
     * Success toasts and asks the view to refresh so the new comment shows up.
     */
    private void onCommentDone(Boolean result) throws Exception {
        view.showToastText(view.getString(R.string.m18workflow_message_add_comment_success));
        view.postRefreshEvent();
    }

    /**
     * Sends exactly one approver id with action type "assignApprover"; with no approver chosen it
     * returns before any request.
     */
    @SuppressLint("checkResult")
    @Override
    public void assignApprover(AssignApproverAction assignApproverAction) {
        if (assignApproverAction.getApprover() == null) return;
        List<Long> approvers = new ArrayList<>();
        approvers.add(assignApproverAction.getApprover().getId());
        String actionType = "assignApprover";
        WfApiClient.updateApprovers(instanceId, assignApproverAction.getActivityId(), approvers, actionType)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(SchedulerProvider.applySchedulers())
                .doOnSubscribe(this::showProgressOnAssign)
                .doOnNext(this::hideProgressOnAssignSuccess)
                .doOnError(this::hideProgressOnAssignError)
                .doFinally(view::hideLoading)
                .subscribe(this::onAssignDone, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.showToastText(throwable.getMessage());
                    }
                });
    }

    private void showProgressOnAssign(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void hideProgressOnAssignSuccess(Boolean result) throws Exception {
        view.hideLoading();
    }

    private void hideProgressOnAssignError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    private void onAssignDone(Boolean result) throws Exception {
        view.showToastText(view.getString(R.string.m18workflow_message_action_success));
        view.postRefreshEvent();
    }

    /**
     * Sends every chosen user's id with action type "addApprover" in list order; an empty list
     * returns before any request.
     */
    @SuppressLint("checkResult")
    @Override
    public void addApprover(AddApproverAction addApproverAction) {
        if (CollectionUtils.isEmpty(addApproverAction.getApproverList())) return;
        List<Long> approvers = new ArrayList<>();
        for (User approver : addApproverAction.getApproverList()) {
            approvers.add(approver.getId());
        }
        String actionType = "addApprover";
        WfApiClient.updateApprovers(instanceId, addApproverAction.getActivityId(), approvers, actionType)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(SchedulerProvider.applySchedulers())
                .doOnSubscribe(this::showProgressOnAddApprover)
                .doOnNext(this::hideProgressOnAddApproverSuccess)
                .doOnError(this::hideProgressOnAddApproverError)
                .doFinally(view::hideLoading)
                .subscribe(this::onAddApproverDone, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.showToastText(throwable.getMessage());
                    }
                });
    }

    private void showProgressOnAddApprover(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void hideProgressOnAddApproverSuccess(Boolean result) throws Exception {
        view.hideLoading();
    }

    private void hideProgressOnAddApproverError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    private void onAddApproverDone(Boolean result) throws Exception {
        view.showToastText(view.getString(R.string.m18workflow_message_action_success));
        view.postRefreshEvent();
    }

    /**
     * Dispatches on the picked action: pass, reject and reverse-to-creator are submitted at once,
     * while next-node and reverse first show a list of targets built from the allowed action's
     * maps. Approver actions open a search carrying a new action object, comment opens a dialog,
     * and nothing happens for a null item or any other action.
     */
    @SuppressLint("checkResult")
    @Override
    public void confirmAction(AllowedAction allowedAction, ActionItem actionItem) {
        if (actionItem == null) return;
        Action action = actionItem.getAction();
        switch (action) {
            case PASS:
            case REJECT:
            case REVERSE_TO_CREATOR:
                submitAction(allowedAction, actionItem);
                break;
            case EXTEND_ACTION:
                view.showActionDetails(allowedAction, buildExtendActionDetails(allowedAction, action));
                break;
            case REVERSE:
                view.showActionDetails(allowedAction, buildPreviousActivityDetails(allowedAction, action));
                break;
            case ADD_APPROVER:
                AddApproverAction action1 = new AddApproverAction(instanceId, allowedAction.getActivityId(), getLastUserId());
                ApproverSearchLoader loader1 = new ApproverSearchLoader(view.getString(R.string.m18workflow_user), action1);
                view.showApproverSearch(loader1);
                break;
            case ASSIGN_APPROVER:
                AssignApproverAction action2 = new AssignApproverAction(instanceId, allowedAction.getActivityId(), getLastUserId());
                ApproverSearch loader2 = new ApproverSearch(view.getString(R.string.m18workflow_user), action2);
                view.showAssignSearch(loader2);
                break;
            case COMMENT:
                AddCommentAction action3 = new AddCommentAction(
                        instanceId,
                        allowedAction.getActivityKey(),
                        getLastUserId(),
                        allowedAction.isShowInviteComment());
                view.showAddCommentDialog(action3);
                break;
            case ADD_ATTACHMENT:
                // The loaded list is not used here: a successful attachment load only opens the
                // file picker, and a failure shows a toast instead. Unlike the other requests this
                // one is not bound to the view lifecycle.
                WfApiClient.loadAttachments(getWorkflowTime(), recordKey, getCurrentApprover(), instanceId, view.getContext().getPackageName().contains("m18"))
                        .compose(SchedulerProvider.applySchedulers())
                        .subscribe(result -> view.pickFile(), new ErrorConsumer() {
                            @Override
                            public void onError(Throwable throwable) {
                                view.showToastText(throwable.getMessage());
                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * Sends the target key of the picked detail item with "passAtvtyWithTarget" for a next-node
     * pick or "reverseAtvty" for a reverse pick; any other action leaves the type empty. Success
     * goes to onExtendDone.
     */
    @Override
    @SuppressLint("checkResult")
    public void showActionDetail(AllowedAction allowedAction, ActionDetailItem actionItem) {
        Action action = actionItem.getAction();
        String actionType = "";
        switch (action) {
            case EXTEND_ACTION:
                actionType = "passAtvtyWithTarget";
                break;
            case REVERSE:
                actionType = "reverseAtvty";
                break;
        }
        WfApiClient.doActivityActionWithTarget(instanceId, allowedAction.getActivityId(), actionItem.getKey(), actionType)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(SchedulerProvider.applySchedulers())
                .doOnSubscribe(disposable -> view.showLoading())
                .doOnNext(success -> view.hideLoading())
                .doOnError(error -> view.hideLoading())
                .doFinally(view::hideLoading)
                .subscribe(this::onExtendDone, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.showToastText(throwable.getMessage());
                    }
                });
    }

    /**
     * Maps PASS, REJECT and REVERSE_TO_CREATOR to "passAtvty", "rejectAtvty" and "reverseToStart";
     * any other action sends an empty type. confirmAction calls it only for those three.
     */
    @SuppressLint("checkResult")
    public void submitAction(AllowedAction allowedAction, ActionItem actionItem) {
        Action action = actionItem.getAction();
        String actionType = "";
        switch (action) {
            case PASS:
                actionType = "passAtvty";
                break;
            case REJECT:
                actionType = "rejectAtvty";
                break;
            case REVERSE_TO_CREATOR:
                actionType = "reverseToStart";
                break;
        }
        WfApiClient.doActivityAction(instanceId, allowedAction.getActivityId(), actionType)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(SchedulerProvider.applySchedulers())
                .doOnSubscribe(this::showProgressOnSubmit)
                .doOnNext(this::hideProgressOnSubmitSuccess)
                .doOnError(this::hideProgressOnSubmitError)
                .doFinally(view::hideLoading)
                .subscribe(this::onSubmitDone, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.showToastText(throwable.getMessage());
                    }
                });
    }

    /**
     * After a targeted action succeeds it reloads the allowed actions into allowedActions through
     * parseAllowedActions. The observer ignores every callback, and postRefreshEvent runs right
     * after the reload is started rather than after it finishes.
     */
    private void onExtendDone(Boolean result) throws Exception {
        view.showToastText(view.getString(R.string.m18workflow_message_action_success));
        WfApiClient.loadAllowedActions(instanceId, getCurrentUid())
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(SchedulerProvider.applySchedulers())
                .map(this::parseAllowedActions)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
        view.postRefreshEvent();
    }

    /**
     * Does the same parse as parseAllowedActionsResult, replacing the whole list.
     */
    private Boolean parseAllowedActions(JSONArray json) throws Exception {
        allowedActions = JSON.parseArray(json.toJSONString(), AllowedAction.class);
        return true;
    }

    private void showProgressOnSubmit(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void hideProgressOnSubmitSuccess(Boolean result) throws Exception {
        view.hideLoading();
    }

    private void hideProgressOnSubmitError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    /**
     * Success of a plain action toasts and asks the view to refresh.
     */
    private void onSubmitDone(Boolean result) throws Exception {
        view.showToastText(view.getString(R.string.m18workflow_message_action_success));
        view.postRefreshEvent();
    }

    /**
     * Builds an attachment for the picked file against the loaded record and rejects it when its
     * code, the file name, equals the code of an attachment from the last load; for example
     * picking "a.pdf" while "a.pdf" is already listed shows a toast naming it. The new attachment
     * is not added to this.attachments here, so only the loaded list is checked.
     */
    @Override
    public void attachContent(Content content, String path) {
        Attachment attachment = createAttachment(content, getWorkflowTime(), getActionTitle(), getCurrentApprover(), WorkflowEntityHelper.getCurrentSessionKey());
        attachment.setPath(path);
        boolean existed = false;
        for (Attachment item : this.attachments) {
            String fullPath1 = item.getCode();
            String fullPath2 = attachment.getCode();
            if (fullPath1.equals(fullPath2)) {
                existed = true;
                break;
            }
        }
        if (existed) {
            view.showToastText(view.getContext().getString(R.string.m18workflow_tip_same_file_name, attachment.getCode()));
            return;
        }
        view.showAttachment(attachment);
    }

    /**
     * Joins the module name and the document code, so module "Sales" with code "SO001" gives
     * "Sales_SO001.pdf".
     */
    public final String getPdfFileName() {
        return getModuleName() + "_" + getCurrentApprover() + ".pdf";
    }

    /**
     * Turns each entry of the extend-action map into a detail item holding the action, the key and
     * its value; LinkedHashMap keeps insertion order, so the list follows the map order. The key
     * later becomes the target sent by showActionDetail.
     */
    public final List<ActionDetailItem> buildExtendActionDetails(AllowedAction allowedAction, Action action) {
        List<ActionDetailItem> items = new ArrayList<>();
        LinkedHashMap<String, String> extendActions = allowedAction.getExtendAction();
        Set<String> keys = extendActions.keySet();
        for (String key : keys) {
            items.add(new ActionDetailItem(action, key, extendActions.get(key)));
        }
        return items;
    }


    /**
     * Same as buildExtendActionDetails, but over the previous-activity map used for reverse picks.
     */
    public final List<ActionDetailItem> buildPreviousActivityDetails(AllowedAction allowedAction, Action action) {
        List<ActionDetailItem> items = new ArrayList<>();
        LinkedHashMap<String, String> previousActivity = allowedAction.getPreviousActivity();
        Set<String> keys = previousActivity.keySet();
        for (String key : keys) {
            items.add(new ActionDetailItem(action, key, previousActivity.get(key)));
        }
        return items;
    }

    /**
     * Builds the action list in a fixed order: add approver, assign approver, comment, pass or
     * next node, reject, reverse to creator, reverse to here, add attachment. Each item appears
     * only when its flag on the allowed action is set.
     */
    @Override
    public List<ActionItem> loadActionItems(@NonNull AllowedAction allowedAction) {
        List<ActionItem> actions = new ArrayList<>();
        if (allowedAction.isShowAddApprover()) {
            ActionItem item = new ActionItem(
                    view.getString(R.string.m18workflow_action_add_approver),
                    R.drawable.m18base_ic_action_add,
                    Action.ADD_APPROVER);
            actions.add(item);
        }
        if (allowedAction.isShowAssignApprover()) {
            ActionItem item = new ActionItem(
                    view.getString(R.string.m18workflow_action_assign_approver),
                    R.drawable.m18workflow_ic_action_assign,
                    Action.ASSIGN_APPROVER);
            actions.add(item);
        }
        if (allowedAction.isShowComment()) {
            ActionItem item = new ActionItem(
                    view.getString(R.string.m18workflow_action_add_comment),
                    R.drawable.m18workflow_ic_action_comment,
                    Action.COMMENT);
            actions.add(item);
        }
        if (allowedAction.isShowPass()) {
            ActionItem item = new ActionItem(
                    view.getString(R.string.m18workflow_action_pass),
                    R.drawable.m18workflow_ic_action_pass,
                    Action.PASS);
            actions.add(item);
        } else {
            // Select-next-node is offered only when pass is not shown and the extend-action map
            // has entries, so an allowed action never gets both items.
            if (allowedAction.getExtendAction() != null && !allowedAction.getExtendAction().isEmpty()) {
                ActionItem item = new ActionItem(view.getString(R.string.m18workflow_action_select_next_node),
                        R.drawable.m18workflow_ic_action_pass, Action.EXTEND_ACTION);
                actions.add(item);
            }
        }
        if (allowedAction.isShowReject()) {
            ActionItem item = new ActionItem(
                    view.getString(R.string.m18workflow_action_reject),
                    R.drawable.m18workflow_ic_action_reject,
                    Action.REJECT);
            actions.add(item);
        }
        if (allowedAction.isShowReverseToCreator()) {
            ActionItem item = new ActionItem(
                    view.getString(R.string.m18workflow_action_reverse_to_creator),
                    R.drawable.m18workflow_ic_action_reverse,
                    Action.REVERSE_TO_CREATOR);
            actions.add(item);
        }
        if (allowedAction.isShowReverseToHere()) {
            // Reverse-to-here also needs a non-empty previous-activity map, since its target list
            // is built from that map.
            if (allowedAction.getPreviousActivity() != null && !allowedAction.getPreviousActivity().isEmpty()) {
                ActionItem item = new ActionItem(
                        view.getString(R.string.m18workflow_action_reverse_to_here),
                        R.drawable.m18workflow_ic_action_back,
                        Action.REVERSE);
                actions.add(item);
            }
        }
        if (allowedAction.isShowAddAttachment()) {
            ActionItem item = new ActionItem(
                    view.getString(R.string.m18workflow_action_add_attachment),
                    R.drawable.m18workflow_ic_action_attach,
                    Action.ADD_ATTACHMENT);
            actions.add(item);
        }

        return actions;
    }

    /** A new attachment of the record (beId, module, code) for the picked file. */
    public static Attachment createAttachment(Content content, long beId, String module, String code, String sessionKey) {
        Attachment attachment = new Attachment();
        String name = content.getName();
        // The file name is used as both code and description, so attachContent's duplicate check
        // compares file names.
        attachment.setCode(name);
        attachment.setDesc(name);
        attachment.setFileUri(content.getUri());
        attachment.setFileSize(content.size);
        // Takes the text after the last dot, so "report.v2.pdf" gives "pdf"; a name with no dot or
        // a null name gives an empty extension.
        attachment.setExtension(name != null && name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.') + 1) : "");
        attachment.setBeId(beId);
        attachment.setModule(module);
        attachment.setRecordCode(code);
        // The author is the signed-in user; the session key is not kept on the attachment.
        attachment.setAuthor(AccountProvider.getAccount().getLoginCode());
        return attachment;
    }
}
