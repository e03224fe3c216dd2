/*
 * Runs one request when loadData is called and keeps its result for the screen. The request sends
 * the business entity id, record code, module and workflow id, is bound to the view's lifecycle
 * and uses the shared schedulers. The array that comes back becomes the attachment list, and the
 * view then shows the empty state, the data, or the failure message. The getters hand the list and
 * the request keys back to the view.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zaldator.m18base.model.Attachment;

import java.util.ArrayList;
import java.util.List;

/**
 * The files attached to one workflow item (its business entity, module and record code), loaded
 * in one request.
 */
public class AttachListPresenter implements BasePresenter {

    public AttachListView view;
    public long beId;
    public String module;
    public String code;
    public long workflowId;
    public List<Attachment> attachments = new ArrayList<>();

    public AttachListPresenter(AttachListView view, long beId, String module, String code, long workflowId) {
        this.view = view;
        this.beId = beId;
        this.module = module;
        this.code = code;
        this.workflowId = workflowId;
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadData() {
        // The last argument is true only when the app's package name contains "m18".
        WfApiClient.loadAttachments(beId, code, module, workflowId, AppUtils.getAppContext().getPackageName().contains("m18"))
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .subscribe(this::onAttachmentsLoaded, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.showError(throwable.getMessage());
                    }
                });
    }

    private void onAttachmentsLoaded(JSONArray result) {
        // The array is turned back into text and parsed into Attachment objects. This replaces the
        // list rather than adding to it, so a second load shows only the newest result.
        attachments = JSON.parseArray(result.toJSONString(), Attachment.class);
        if (attachments.isEmpty()) {
            view.showEmptyState();
        } else {
            view.showData();
        }
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public String getModule() {
        return module;
    }

    public String getCode() {
        return code;
    }

    public String getSessionId() {
        return WorkflowEntityHelper.getCurrentSessionKey();
    }
}
