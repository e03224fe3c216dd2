/*
 * Leave enquiry screen that picks one of two fragments from the launch extras. When the bundle has
 * a code key, initData copies id, code, the two dates and the fromOtherModule flag into fields.
 * initView then shows LeaveDateDetailFragment with a LeaveListPresenter fed those values.
 * Otherwise it shows LeaveEnquiryFragment with a LeaveCalendarPresenter. initData must run before
 * initView, because the choice depends on hasCode.
 */
package com.zaldator.m18leaveessp.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18leaveessp.fragment.LeaveDateDetailFragment;
import com.zaldator.m18leaveessp.fragment.LeaveEnquiryFragment;
import com.zaldator.m18mobile.LeaveCalendarPresenter;
import com.zaldator.m18leaveessp.config.LeaveAppModuleConfig;
import com.zaldator.m18mobile.LeaveListPresenter;

@Route(path = "/m18leaveessp/ELeaveEnquiryActivity")
public class LeaveEnquiryActivity extends M18Activity {

    /**
     * Set only by initData, so until then the enquiry fragment path is chosen.
     */
    public boolean hasCode = false;

    public long id;
    public String code;
    public String startDate;
    public String endDate;
    public boolean fromOtherModule;

    @Override
    public void bindConfig() {
        bindConfig(LeaveAppModuleConfig.class);
    }

    public LeaveAppModuleConfig getConfig() {
        return getConfig(LeaveAppModuleConfig.class);
    }

    @Override
    public void initData(Bundle bundle) {
        moduleName = bundle.getString("moduleName", getString(R.string.m18leaveessp_e_leave_enquiry));
        // Only the presence of the key counts: a code key mapped to null still selects the detail
        // path.
        if (bundle.containsKey("code")) {
            hasCode = true;

            // Extras that are not present give 0, null and false.
            id = bundle.getLong("id");
            code = bundle.getString("code");
            startDate = bundle.getString("startDate");
            endDate = bundle.getString("endDate");
            fromOtherModule = bundle.getBoolean("fromOtherModule");
        }
    }

    @Override
    public void initView() {
        if (!hasCode) {
            LeaveEnquiryFragment fragment = new LeaveEnquiryFragment();
            fragment.setPresenter(new LeaveCalendarPresenter(fragment));
            addFragment(fragment);
        } else {
            LeaveDateDetailFragment fragment = new LeaveDateDetailFragment();
            // hasCode is always true on this branch.
            fragment.setPresenter(new LeaveListPresenter(fragment, hasCode, id, code, startDate, endDate, fromOtherModule));
            addFragment(fragment);
        }
    }
}
