/*
 * Hosts the payroll enquiry screen and picks one of two fragment and presenter pairs at view
 * setup. The choice depends on a version check of the payroll self-service app made through the
 * core service. When that check passes, a salary enquiry fragment with a PayrollPresenter is
 * shown; otherwise a payslip list fragment with a PaySlipPresenter is shown.
 */
package com.zaldator.m18payessp.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18base.model.M18App;
import com.zaldator.m18mobile.AppConfigManager;
import com.zaldator.m18mobile.PaySlipPresenter;
import com.zaldator.m18mobile.PayrollPresenter;
import com.zaldator.m18payessp.R;
import com.zaldator.m18payessp.fragment.PayrollEnquiryFragment;
import com.zaldator.m18payessp.fragment.PayrollSalaryEnquiryFragment;

@Route(path = "/m18payessp/EPayrollEnquiryActivity")
public class PayrollEnquiryActivity extends M18Activity {

    /**
     * Returns the core service's version check of the CH01_PAYESSP app code against "6.014". It is
     * called again on every initView, so the result is not cached.
     */
    public final boolean isSalaryEnquirySupported() {
        return AppConfigManager.INSTANCE.getCoreService().checkAppVersion(M18App.CH01_PAYESSP.getCode(),
                "6.014");
    }

    @Override
    public void bindConfig() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Uses the localized payroll enquiry title when the bundle has no "moduleName" entry.
        moduleName = savedInstanceState.getString("moduleName",
                getString(R.string.m18payessp_e_payroll_enquiry));
    }

    @Override
    public void initView() {
        // Each branch pairs a fragment with the presenter type it expects. Swapping one side
        // without the other would give the presenter a view of the wrong kind.
        if (isSalaryEnquirySupported()) {
            PayrollSalaryEnquiryFragment payrollSalaryEnquiryFragment = new PayrollSalaryEnquiryFragment();
            payrollSalaryEnquiryFragment.setPresenter(new PayrollPresenter(payrollSalaryEnquiryFragment));
            addFragment(payrollSalaryEnquiryFragment);
        } else {
            PayrollEnquiryFragment payrollEnquiryFragment = new PayrollEnquiryFragment();
            payrollEnquiryFragment.setPresenter(new PaySlipPresenter(payrollEnquiryFragment));
            addFragment(payrollEnquiryFragment);
        }
    }
}
