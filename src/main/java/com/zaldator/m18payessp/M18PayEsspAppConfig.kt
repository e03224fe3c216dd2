/*
 * Adds two menu entries to the module registry when the host calls registerModules. Each entry is
 * a child of the employee ESSP node and has its own name, icons and route. Each entry is enabled
 * only while the core service reports the app that matches it, one app per entry.
 */
package com.zaldator.m18payessp

import android.content.Context
import com.zaldator.m18base.model.M18App
import com.zaldator.m18base.model.ModuleNode
import com.zaldator.m18mobile.AppConfigHook
import com.zaldator.m18mobile.M18CoreService
import com.zaldator.m18mobile.ModuleEntryBuilder
import com.zaldator.m18mobile.ModuleRegistry

/**
 * Registers the payroll enquiry and casual payroll enquiry entries under the employee ESSP group.
 */
class M18PayEsspAppConfig : AppConfigHook {

    override fun registerModules(mContext: Context) {
        ModuleRegistry.register(
            ModuleEntryBuilder(ModuleNode.E_PAYROLL_ENQUIRY.code).apply {
                setNameRes(R.string.m18payessp_e_payroll_enquiry)
                setIconRes(R.drawable.m18payessp_ic_module_e_payroll_enquiry)
                setDisabledIconRes(R.drawable.m18payessp_ic_module_e_payroll_enquiry_disable)
                setParentCode(ModuleNode.ESSP_EMPLOYEE.code)
                setRoute("/m18payessp/EPayrollEnquiryActivity")
                // The check is passed as a lambda, so hasApp runs only when the lambda is invoked,
                // not at registration.
                setEnabledCheck { M18CoreService.getInstance().hasApp(M18App.CH01_PAYESSP.code) }
            }
        )
        ModuleRegistry.register(
            ModuleEntryBuilder(ModuleNode.E_CASUAL_PAYROLL_ENQUIRY.code).apply {
                // The second entry follows the same pattern as the first, with its own node code,
                // resources, route and app check.
                setNameRes(R.string.m18payessp_e_casual_payroll_enquiry)
                setIconRes(R.drawable.m18payessp_ic_module_e_casual_payroll_enquiry)
                setDisabledIconRes(R.drawable.m18payessp_ic_module_e_casual_payroll_enquiry_disable)
                setParentCode(ModuleNode.ESSP_EMPLOYEE.code)
                setRoute("/m18payroll/ECasualPayrollEnquiryActivity")
                setEnabledCheck { M18CoreService.getInstance().hasApp(M18App.CH01_CASUALESSP.code) }
            }
        )
    }
}
