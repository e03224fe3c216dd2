/*
 * Registers the E_IR56B_FORM module entry under the ESSP_EMPLOYEE parent when the host calls
 * registerModules. The other three AppConfigHook callbacks have empty bodies, so this hook keeps
 * no state and needs no call order.
 */
package com.zaldator.m18hklawessp

import android.content.Context
import com.zaldator.m18base.model.ModuleNode
import com.zaldator.m18mobile.AppConfigHook
import com.zaldator.m18mobile.HkLawEsspAccess
import com.zaldator.m18mobile.ModuleEntryBuilder
import com.zaldator.m18mobile.ModuleRegistry

class M18HkLawEsspAppConfig : AppConfigHook {

    override fun registerModules(mContext: Context) {
        ModuleRegistry.register(
            ModuleEntryBuilder(ModuleNode.E_IR56B_FORM.code).apply {
                setNameRes(R.string.m18hklawessp_e_ir56b_form)
                setIconRes(R.drawable.m18hklawessp_ic_module_ir56b_form)
                setDisabledIconRes(R.drawable.m18hklawessp_ic_module_ir56b_form_disable)
                setParentCode(ModuleNode.ESSP_EMPLOYEE.code)
                setRoute("/m18hklawessp/EIR56BFromActivity")
                // Availability is given as a lambda over HkLawEsspAccess.isAvailable() rather than
                // as a fixed flag, so its result comes from whenever that lambda is run.
                setEnabledCheck { HkLawEsspAccess.isAvailable() }
            }
        )
    }

    override fun onPreInit(mContext: Context) {

    }

    override fun onPackageChanged(mContext: Context, packageName: String) {

    }

    override fun onAppStart(mContext: Context) {

    }
}
