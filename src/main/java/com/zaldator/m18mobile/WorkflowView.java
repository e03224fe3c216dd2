package com.zaldator.m18mobile;

import com.zaldator.m18workflow.model.MyWorkflow;
import com.zaldator.m18workflow.model.MyWorkflowFilter;

/**
 * Callbacks a workflow list screen provides to its presenter.
 */
public interface WorkflowView extends BaseView3 {
    void setLoading(boolean b);
    void setRefreshing(boolean b);

    void hideLoading();
    void refresh();
    MyWorkflowFilter getFilter();
    /**
     * Reports an action's outcome together with the workflow's id and code.
     */
    void showResult(boolean isSuccess, Integer wkfId, String wkfCode);
    void showDetail(MyWorkflow myWorkflow);
    void showEditor(MyWorkflow myWorkflow);
    void showMessage(String message);
    void setSelectedId(long wkfId);
    void onWorkflowUpdated(MyWorkflow myWorkflow);
}
