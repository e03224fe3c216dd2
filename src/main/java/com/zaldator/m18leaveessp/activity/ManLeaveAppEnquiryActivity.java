/*
 * Manager leave application enquiry screen that picks a fragment from the launch extras.
 * bindConfig registers ManLeaveAppEnquiryConfig. When the bundle has a code key, initData copies
 * id, code, message, dates and fromOtherModule into fields, and initView shows ManLeaveAppFragment
 * with a LeaveAppDetailPresenter. Otherwise it shows ManLeaveAppEnquiryFragment with a
 * LeaveEnquiryPresenter2. Both presenters receive this activity along with the fragment.
 */
package com.zaldator.m18leaveessp.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18leaveessp.config.ManLeaveAppEnquiryConfig;
import com.zaldator.m18leaveessp.fragment.ManLeaveAppEnquiryFragment;
import com.zaldator.m18leaveessp.fragment.ManLeaveAppFragment;
import com.zaldator.m18mobile.LeaveAppDetailPresenter;
import com.zaldator.m18mobile.LeaveEnquiryPresenter2;

@Route(path = "/m18leaveessp/MLeaveAppEnquiryActivity")
public class ManLeaveAppEnquiryActivity extends M18Activity {

    /**
     * Set only by initData, so until then the enquiry fragment path is chosen.
     */
    public boolean hasCode = false;

    public long id;
    public String code;
    public String startDate;
    public String endDate;
    public String message;
    public boolean fromOtherModule;

    @Override
    public void bindConfig() {
        bindConfig(ManLeaveAppEnquiryConfig.class);
    }

    @Override
    public void initData(Bundle bundle) {
        moduleName = bundle.getString("moduleName", getString(R.string.m18leaveessp_m_leave_enquiry));
        // Only the presence of the key counts: a code key mapped to null still selects the detail
        // path.
        if (bundle.containsKey("code")) {
            hasCode = true;

            // Extras that are not present give 0, null and false.
            id = bundle.getLong("id");
            code = bundle.getString("code");
            message = bundle.getString("message");
            startDate = bundle.getString("startDate");
            endDate = bundle.getString("endDate");
            fromOtherModule = bundle.getBoolean("fromOtherModule");
        }
    }

    @Override
    public void initView() {
        if (!hasCode) {
            ManLeaveAppEnquiryFragment fragment = new ManLeaveAppEnquiryFragment();
            fragment.setPresenter(new LeaveEnquiryPresenter2(fragment, this));
            addFragment(fragment);
        } else {
            ManLeaveAppFragment fragment = new ManLeaveAppFragment();
            // The detail presenter gets the start and end dates, code and message from the extras,
            // in that order.
            fragment.setPresenter(new LeaveAppDetailPresenter(fragment, this, startDate, endDate, code, message));
            addFragment(fragment);
        }
    }
}
