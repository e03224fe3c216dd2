/*
 * Adds one menu entry, under the employee ESSP node, to the module registry when the host calls
 * registerModules. The entry is enabled only while the core service reports the CH01_RECRUITESSP
 * app.
 */
package com.zaldator.m18recruitessp

import android.content.Context
import com.zaldator.m18base.model.M18App
import com.zaldator.m18base.model.ModuleNode
import com.zaldator.m18mobile.AppConfigHook
import com.zaldator.m18mobile.M18CoreService
import com.zaldator.m18mobile.ModuleEntryBuilder
import com.zaldator.m18mobile.ModuleRegistry

/**
 * Registers the my interview entry (the interviewer's assessments) under the employee ESSP group.
 */
class M18RecruitEsspAppConfig : AppConfigHook {

    override fun registerModules(mContext: Context) {
        ModuleRegistry.register(
            ModuleEntryBuilder(ModuleNode.E_MY_INTERVIEW.code).apply {
                setNameRes(R.string.m18recruitessp_name_e_my_interview)
                setIconRes(R.drawable.m18recruitessp_ic_module_my_interview)
                setDisabledIconRes(R.drawable.m18recruitessp_ic_module_my_interview_disable)
                setParentCode(ModuleNode.ESSP_EMPLOYEE.code)
                setRoute("/m18recruitessp/EMyInterviewActivity")
                // Because the check is a lambda, hasApp is read each time the lambda is invoked,
                // so the result follows the apps present at that moment.
                setEnabledCheck { M18CoreService.getInstance().hasApp(M18App.CH01_RECRUITESSP.code) }
            }
        )
    }
}
