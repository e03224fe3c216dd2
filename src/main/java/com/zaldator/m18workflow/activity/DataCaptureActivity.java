/*
 * Hosts the data capture screen. It takes the module title from the launch bundle, or from a
 * string resource when the bundle has none, and shows a DataCaptureFragment backed by a
 * DataCapturePresenter.
 */
package com.zaldator.m18workflow.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18mobile.DataCapturePresenter;
import com.zaldator.m18workflow.R;
import com.zaldator.m18workflow.fragment.DataCaptureFragment;

@Route(path = "/m18workflow/DataCaptureActivity")
public class DataCaptureActivity extends M18Activity {

    @Override
    public void initData(Bundle bundle) {
        moduleName = bundle.getString("moduleName", getString(R.string.m18workflow_name_data_capture));
    }

    @Override
    public void bindConfig() {

    }

    @Override
    public void initView() {
        DataCaptureFragment fragment = new DataCaptureFragment();
        // The presenter is built around the fragment and set on it before addFragment, so the
        // fragment already has its presenter when it is added.
        fragment.setPresenter(new DataCapturePresenter(fragment));
        addFragment(fragment);
    }
}
