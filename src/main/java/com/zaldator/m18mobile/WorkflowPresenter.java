package com.zaldator.m18mobile;

import android.os.Bundle;

import com.zaldator.m18workflow.model.MyWorkflow;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the workflow screens. It keeps the search keyword the workflow module was opened
 * with; the outstanding list's presenter (WorkflowListPresenter) extends it with the list and its
 * actions. This base holds no list: it reports none and its list actions do nothing.
 */
public class WorkflowPresenter implements BasePresenter {

    public BaseView baseView;
    public String keyword = "";

    public WorkflowPresenter(BaseView view) {
        this.baseView = view;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeywords(String keyword) {
        this.keyword = keyword;
    }

    public void onInit(Bundle savedInstance) {
    }

    public List<MyWorkflow> getWorkflows() {
        return new ArrayList<>();
    }

    public void loadAlertLimit() {
    }

    public void loadAccessRight() {
    }

    public void loadNextPage() {
    }

    public void activateInstance(long instanceId, String action, boolean isCurrentNode) {
    }

    public void refreshList() {
    }

    public void passSelected() {
    }

    public void rejectSelected() {
    }

    public void passInstance(long instanceId) {
    }

    public void rejectInstance(long instanceId) {
    }

    public void checkAndOpenWorkflow(MyWorkflow myWorkflow) {
    }
}
