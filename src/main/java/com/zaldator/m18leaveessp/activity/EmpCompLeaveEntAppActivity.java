/*
 * Routed screen for the compensation leave entitlement application. initData takes the title from
 * the moduleName extra or from a string resource. initView builds EmpCompLeaveEntAppFragment,
 * gives it a LeaveEnterPresenter that holds that fragment, and adds it.
 */
package com.zaldator.m18leaveessp.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18leaveessp.fragment.EmpCompLeaveEntAppFragment;
import com.zaldator.m18mobile.LeaveEnterPresenter;

@Route(path = "/m18leaveessp/EmpCompLaveEntActivity")
public class EmpCompLeaveEntAppActivity extends M18Activity {
    @Override
    public void bindConfig() {
    }

    @Override
    public void initData(Bundle bundle) {
        // The string resource is the title when the moduleName extra is absent.
        moduleName = bundle.getString("moduleName", getString(R.string.m18leaveessp_name_e_comp_leave_ent_app));
    }

    @Override
    public void initView() {
        EmpCompLeaveEntAppFragment fragment = new EmpCompLeaveEntAppFragment();
        fragment.setPresenter(new LeaveEnterPresenter(fragment));
        addFragment(fragment);
    }
}
