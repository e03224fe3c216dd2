/*
 * Routed leave balance screen. bindConfig registers BalanceFieldSettings, and initData takes the
 * title from the moduleName extra or a string resource. initView adds an EmpLeaveBalanceFragment
 * driven by an EntitlementPresenter that holds that fragment.
 */
package com.zaldator.m18leaveessp.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18leaveessp.fragment.EmpLeaveBalanceFragment;
import com.zaldator.m18mobile.BalanceFieldSettings;
import com.zaldator.m18mobile.EntitlementPresenter;

@Route(path = "/m18leaveessp/ELeaveBalanceActivity")
public class EmpLeaveBalanceActivity extends M18Activity {

    @Override
    public void bindConfig() {
        // Registers BalanceFieldSettings as this activity's config.
        bindConfig(BalanceFieldSettings.class);
    }

    @Override
    public void initData(Bundle bundle) {
        moduleName = bundle.getString("moduleName", getString(R.string.m18leaveessp_e_Leave_balance));
    }

    @Override
    public void initView() {
        EmpLeaveBalanceFragment fragment = new EmpLeaveBalanceFragment();
        fragment.setPresenter(new EntitlementPresenter(fragment));
        addFragment(fragment);
    }
}
