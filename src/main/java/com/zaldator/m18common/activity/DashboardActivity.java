/*
 * Routed dashboard screen with no config binding. It takes an optional title from the launch
 * bundle and hosts one dashboard list fragment paired with its presenter.
 */
package com.zaldator.m18common.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18common.R;
import com.zaldator.m18common.fragment.DashboardListFragment;
import com.zaldator.m18mobile.DashboardListPresenter;

@Route(path = "/m18common/DashboardActivity")
public class DashboardActivity extends M18Activity {

    @Override
    public void bindConfig() {
        
    }

    @Override
    public void initData(Bundle bundle) {
        // Uses the dashboard name string when moduleName is absent.
        moduleName = bundle.getString("moduleName",getString(R.string.m18common_name_dashboard));
    }

    @Override
    public void initView() {
        DashboardListFragment fragment = new DashboardListFragment();
        fragment.setPresenter(new DashboardListPresenter(fragment));
        addFragment(fragment);
    }
}
