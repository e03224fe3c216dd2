/*
 * Routed manager leave cancellation enquiry screen. bindConfig registers
 * ManLeaveCancelEnquiryConfig, and initData takes the title from the moduleName extra or a string
 * resource. initView adds a ManLeaveCancelEnquiryFragment driven by a LeaveEnquiryPresenter built
 * from that fragment and this activity.
 */
package com.zaldator.m18leaveessp.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18leaveessp.fragment.ManLeaveCancelEnquiryFragment;
import com.zaldator.m18leaveessp.config.ManLeaveCancelEnquiryConfig;
import com.zaldator.m18mobile.LeaveEnquiryPresenter;

@Route(path = "/m18leaveessp/MLeaveCancelEnquiryActivity")
public class ManLeaveCancelSearchActivity extends M18Activity {

    @Override
    public void bindConfig() {
        // Registers ManLeaveCancelEnquiryConfig as this activity's config.
        bindConfig(ManLeaveCancelEnquiryConfig.class);
    }

    @Override
    public void initData(Bundle bundle) {
        // The string resource is the title when no moduleName extra is given.
        moduleName = bundle.getString("moduleName", getString(R.string.m18leaveessp_m_leave_cancellation_enquiry));
    }

    @Override
    public void initView() {
        ManLeaveCancelEnquiryFragment fragment = new ManLeaveCancelEnquiryFragment();
        // The presenter receives this activity as well as the fragment.
        fragment.setPresenter(new LeaveEnquiryPresenter(fragment,this));
        addFragment(fragment);
    }
}
