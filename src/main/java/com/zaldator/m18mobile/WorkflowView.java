/*
 * Declares what a workflow screen offers its presenter: string lookup, loading and refresh
 * indicators, toasts and messages, the current filter, the selected workflow id, and views for a
 * workflow's details, its editor and the outcome of an action.
 */
package com.zaldator.m18mobile;

import androidx.annotation.StringRes;

import com.zaldator.m18workflow.model.MyWorkflow;
import com.zaldator.m18workflow.model.MyWorkflowFilter;

import io.reactivex.disposables.Disposable;

public interface WorkflowView extends BaseView {
    String getString(@StringRes int resId);
    void showLoading();
    void showLoadingWith(Disposable disposable);
    void showToastRes(@StringRes int resId);

    void setLoading(boolean b);
    void setRefreshing(boolean b);

    void hideLoading();
    void refresh();
    MyWorkflowFilter getFilter();
    void showResult(boolean isSuccess, Integer wkfId, String wkfCode);
    void showDetail(MyWorkflow myWorkflow);
    void showEditor(MyWorkflow myWorkflow);
    void showMessage(String message);
    void setSelectedId(long wkfId);
    void onWorkflowUpdated(MyWorkflow myWorkflow);
}
