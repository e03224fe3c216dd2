/*
 * Hosts the casual payroll enquiry screen: it takes the module title from the incoming bundle and
 * places a single CasualPayrollEnquiryFragment wired to its own PayrollEnquiryPresenter.
 */
package com.zaldator.m18payessp.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18mobile.PayrollEnquiryPresenter;
import com.zaldator.m18payessp.R;
import com.zaldator.m18payessp.fragment.CasualPayrollEnquiryFragment;

@Route(path = "/m18payroll/ECasualPayrollEnquiryActivity")
public class CasualPayrollEnquiryActivity extends M18Activity {
    @Override
    public void bindConfig() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Falls back to the localized casual payroll enquiry title when the bundle carries no
        // "moduleName" entry.
        moduleName = savedInstanceState.getString("moduleName", getString(R.string.m18payessp_e_casual_payroll_enquiry));
    }

    @Override
    public void initView() {
        CasualPayrollEnquiryFragment fragment = new CasualPayrollEnquiryFragment();
        // The presenter gets the fragment as its view, and the fragment gets the presenter, so the
        // two reference each other.
        fragment.setPresenter(new PayrollEnquiryPresenter(fragment));
        addFragment(fragment);
    }
}
