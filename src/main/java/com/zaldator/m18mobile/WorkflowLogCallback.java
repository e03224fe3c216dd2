/*
 * Receives the list of workflow logs once a load completes.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18workflow.model.WorkflowLog;

import java.util.List;

public interface WorkflowLogCallback {
    void onLogsLoaded(List<WorkflowLog> logs);
}
