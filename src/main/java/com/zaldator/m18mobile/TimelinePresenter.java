package com.zaldator.m18mobile;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSON;
import com.zaldator.m18workflow.model.WorkflowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The log of one workflow instance for its timeline: starts with the log the detail already
 * loaded; clearing it loads the log again from the server and hands it to the view.
 */
public class TimelinePresenter implements ITimelinePresenter {

    public WorkflowLogCallback view;
    public List<WorkflowLog> workflowLogs;
    public long workflowId;

    public TimelinePresenter(WorkflowLogCallback view, List<WorkflowLog> workflowLogs, long workflowId) {
        this.view = view;
        this.workflowLogs = workflowLogs == null ? new ArrayList<>() : workflowLogs;
        this.workflowId = workflowId;
    }

    @Override
    public List<WorkflowLog> getWorkflowLogs() {
        return workflowLogs;
    }

    @Override
    @SuppressLint("CheckResult")
    public void clearLogs() {
        workflowLogs = new ArrayList<>();
        WfApiClient.loadWorkflowLogs(workflowId)
                .map(result -> JSON.parseArray(result.toJSONString(), WorkflowLog.class))
                .compose(Schedulers2.applySchedulers())
                .subscribe(this::onLogsLoaded, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.onLogsLoaded(workflowLogs);
                    }
                });
    }

    private void onLogsLoaded(List<WorkflowLog> logs) {
        workflowLogs = logs;
        view.onLogsLoaded(logs);
    }
}
