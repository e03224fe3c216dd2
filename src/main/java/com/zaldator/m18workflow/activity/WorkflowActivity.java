/*
 * Opens either the detail of one workflow or the workflow list, depending on what the launch
 * bundle holds. initData checks the keys in a fixed order: workflow, then monitor, then wfId. The
 * first match wins and anything else opens the list. Each path builds a fragment, sets its
 * presenter on it and adds it.
 */
package com.zaldator.m18workflow.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18mobile.WorkflowActionPresenter;
import com.zaldator.m18mobile.WorkflowPresenter;
import com.zaldator.m18workflow.fragment.WorkflowDetailFragment;
import com.zaldator.m18workflow.fragment.WorkflowFragment;
import com.zaldator.m18workflow.model.Monitor;
import com.zaldator.m18workflow.model.MyWorkflow;

@Route(path = "/m18workflow/WorkflowActivity")
public class WorkflowActivity extends M18Activity {

    @Override
    @SuppressLint("CheckResult")
    public void initData(Bundle bundle) {
        moduleName = bundle.getString("moduleName", "null");

        // A MyWorkflow entry opens its instance id with myWorkflow set to true. A Monitor entry
        // opens its workflow id with false.
        if (bundle.getParcelable("workflow") != null) {
            openDetail(((MyWorkflow) bundle.getParcelable("workflow")).getInstanceId(), true);
        } else if (bundle.getParcelable("monitor") != null) {
            openDetail(((Monitor) bundle.getParcelable("monitor")).getWorkflowId(), false);
        } else if (bundle.containsKey("wfId")) {
            long wfId = bundle.getLong("wfId", 0);
            // docId is 0 when DocumentId is absent. It is only used on the apvModule paths.
            long docId = bundle.containsKey("DocumentId") ? bundle.getLong("DocumentId", 0) : 0;
            // The outstandingStatus flag becomes myWorkflow, and a missing key counts as true. For
            // example, a bundle holding only wfId 42 ends in openDetail(42, true).
            if (bundle.containsKey("outstandingStatus")) {
                if (bundle.getBoolean("outstandingStatus")) {
                    if (bundle.containsKey("apvModule"))
                        openDetailWithModule(wfId, true, bundle.getString("apvModule"), docId);
                    else
                        openDetail(wfId, true);
                } else {
                    if (bundle.containsKey("apvModule"))
                        openDetailWithModule(wfId, false, bundle.getString("apvModule"), docId);
                    else
                        openDetail(wfId, false);
                }
            } else {
                if (bundle.containsKey("apvModule"))
                    openDetailWithModule(wfId, true, bundle.getString("apvModule"), docId);
                else
                    openDetail(wfId, true);
            }
        } else {
            openWorkflowFragment();
        }
    }

    @Override
    public void bindConfig() {

    }

    @Override
    public void initView() {

    }


    public final void openDetail(long id, boolean myWorkflow) {
        WorkflowDetailFragment fragment = new WorkflowDetailFragment();
        fragment.setPresenter(new WorkflowActionPresenter(fragment, id, myWorkflow));
        addFragment(fragment);
    }

    /**
     * Same as openDetail, but it also passes the approval module name and the document id to the
     * presenter.
     */
    public final void openDetailWithModule(long id, boolean myWorkflow, String module, long documentId) {
        WorkflowDetailFragment fragment = new WorkflowDetailFragment();
        fragment.setPresenter(new WorkflowActionPresenter(fragment, id, myWorkflow, module, documentId));
        addFragment(fragment);
    }

    public final void openWorkflowFragment() {
        WorkflowFragment fragment = new WorkflowFragment();
        WorkflowPresenter presenter = new WorkflowPresenter(fragment);
        // Keywords are set on the presenter before it is attached to the fragment. When the extra
        // is absent, the presenter's keywords are left as they were.
        if (getIntent().hasExtra("workflowKeywords")) {
            presenter.setKeywords(getIntent().getStringExtra("workflowKeywords"));
        }
        fragment.setPresenter(presenter);
        addFragment(fragment);
    }
}
