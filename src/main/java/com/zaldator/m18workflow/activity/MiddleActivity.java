/*
 * Shows one of two screens, chosen from the launch bundle: a workflow detail fragment driven by a
 * WorkflowActionPresenter, or a search scanner fragment driven by a SearchScannerPresenter.
 * initData stores the bundle values in the public fields and initView reads them, so those fields
 * must be filled before the view is built.
 */
package com.zaldator.m18workflow.activity;

import android.os.Bundle;

import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18base.fragment.SearchScannerFragment;
import com.zaldator.m18mobile.SearchScannerPresenter;
import com.zaldator.m18mobile.WorkflowActionPresenter;
import com.zaldator.m18workflow.fragment.WorkflowDetailFragment;

public class MiddleActivity extends M18Activity {
    public long instanceId;
    public long documentId;
    public String module;
    public int type;
    public int layoutId;
    public boolean scan = false;

    @Override
    public void initData(Bundle bundle) {
        // With a null or empty bundle every field keeps its default. That means scan stays false
        // and the detail screen is built with ids of 0 and a null module.
        if (null != bundle && !bundle.isEmpty()) {
            // Only the presence of the isScan key picks the branch. When the key is present the
            // workflow keys are never read, and when it is absent layoutId stays 0.
            if (!bundle.containsKey("isScan")) {
                instanceId = bundle.getLong("InstanceId");
                module = bundle.getString("Module");
                documentId = bundle.getLong("DocumentId");
                type = bundle.getInt("type");
            } else {
                scan = bundle.getBoolean("isScan");
                layoutId = bundle.getInt("layoutId");
            }
        }
    }

    @Override
    public void bindConfig() {

    }

    @Override
    public void initView() {
        if (!scan) {
            WorkflowDetailFragment fragment = new WorkflowDetailFragment();
            // A type of 0 passes true as the third presenter argument; any other value, such as 1
            // or -1, passes false.
            if (type == 0)
                fragment.setPresenter(new WorkflowActionPresenter(fragment, instanceId
                        , true, module, documentId));
            else
                fragment.setPresenter(new WorkflowActionPresenter(fragment, instanceId
                        , false, module, documentId));
            addFragment(fragment);
        } else {
            SearchScannerFragment fragment = new SearchScannerFragment();
            fragment.setPresenter(new SearchScannerPresenter(fragment, layoutId));
            addFragment(fragment);
        }
    }
}
