/*
 * Presenter contract that supplies workflow log entries and can clear them.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18workflow.model.WorkflowLog;

import java.util.List;

public interface ITimelinePresenter extends BasePresenter {

    List<WorkflowLog> getWorkflowLogs();

    void clearLogs();

}
