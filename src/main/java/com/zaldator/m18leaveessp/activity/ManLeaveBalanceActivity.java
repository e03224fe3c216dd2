/*
 * Routed manager leave balance screen. bindConfig registers ManLeaveBalanceConfig, and initData
 * takes the title from the moduleName extra or a string resource. initView adds a
 * ManLeaveBalanceFragment driven by a LeaveBalancePresenter3 built from that fragment and this
 * activity.
 */
package com.zaldator.m18leaveessp.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18leaveessp.fragment.ManLeaveBalanceFragment;
import com.zaldator.m18leaveessp.config.ManLeaveBalanceConfig;
import com.zaldator.m18mobile.LeaveBalancePresenter3;

@Route(path = "/m18leaveessp/MLeaveBalanceActivity")
public class ManLeaveBalanceActivity extends M18Activity {
    @Override
    public void bindConfig() {
        // Registers ManLeaveBalanceConfig as this activity's config.
        bindConfig(ManLeaveBalanceConfig.class);
    }

    @Override
    public void initData(Bundle bundle) {
        // The string resource is the title when no moduleName extra is given.
        moduleName = bundle.getString("moduleName", getString(R.string.m18leaveessp_m_leave_balance));
    }

    @Override
    public void initView() {
        ManLeaveBalanceFragment fragment = new ManLeaveBalanceFragment();
        // The presenter receives this activity as well as the fragment.
        fragment.setPresenter(new LeaveBalancePresenter3(fragment,this));
        addFragment(fragment);
    }
}
