/*
 * Routed leave application screen. bindConfig registers LeaveAppModuleConfig so getConfig can
 * return it. initData takes the title from the moduleName extra or a string resource, and initView
 * adds a LeaveAppFragment driven by a LeaveAppPresenterImpl that holds the fragment.
 */
package com.zaldator.m18leaveessp.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18leaveessp.fragment.LeaveAppFragment;
import com.zaldator.m18mobile.LeaveAppPresenterImpl;
import com.zaldator.m18leaveessp.config.LeaveAppModuleConfig;

@Route(path = "/m18leaveessp/ELeaveAppActivity")
public class LeaveAppActivity extends M18Activity {
    @Override
    public void bindConfig() {
        // Registers LeaveAppModuleConfig so that getConfig can return it.
        bindConfig(LeaveAppModuleConfig.class);
    }

    /**
     * Returns the LeaveAppModuleConfig registered in bindConfig.
     */
    public LeaveAppModuleConfig getConfig() {
        return getConfig(LeaveAppModuleConfig.class);
    }

    @Override
    public void initData(Bundle bundle) {
        // The string resource is the title when no moduleName extra is given.
        moduleName = bundle.getString("moduleName", getString(R.string.m18leaveessp_e_leave_application));
    }

    @Override
    public void initView() {
        LeaveAppFragment fragment = new LeaveAppFragment();
        // The presenter is attached before addFragment, so it is already in place when the
        // fragment is added.
        fragment.setPresenter(new LeaveAppPresenterImpl(fragment));
        addFragment(fragment);
    }
}
