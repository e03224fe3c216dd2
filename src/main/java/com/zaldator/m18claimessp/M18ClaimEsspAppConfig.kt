/*
 * Adds one module entry to ModuleRegistry when the config hook is asked for modules. The entry has
 * a name, icons, a parent node, a route and an enabled check. The other hook callbacks are empty.
 * EMyClaimVisibility asks ClaimEsspModuleChecker each time it is invoked, so the entry follows the
 * checker's current answer rather than a value captured at registration.
 */
package com.zaldator.m18claimessp

import android.content.Context
import com.zaldator.m18base.model.ModuleNode
import com.zaldator.m18claimessp.R
import com.zaldator.m18mobile.AppConfigHook
import com.zaldator.m18mobile.ClaimEsspModuleChecker
import com.zaldator.m18mobile.ModuleEntryBuilder
import com.zaldator.m18mobile.ModuleRegistry

class M18ClaimEsspAppConfig : AppConfigHook {

    override fun registerModules(mContext: Context) {
        ModuleRegistry.register(
            ModuleEntryBuilder(ModuleNode.E_MY_CLAIM.code).apply {
                setNameRes(R.string.m18claimessp_module_name_e_my_claim)
                setIconRes(R.drawable.m18claimessp_ic_module_my_claim)
                setDisabledIconRes(R.drawable.m18claimessp_ic_module_my_claim_disable)
                // Places this entry under the node whose code is ESSP_EMPLOYEE.code, as its
                // parent.
                setParentCode(ModuleNode.ESSP_EMPLOYEE.code)
                setRoute("/m18claimessp/EMyClaimActivity")
                setEnabledCheck(EMyClaimVisibility)
            }
        )
    }

    override fun onPreInit(mContext: Context) {
    }

    override fun onPackageChanged(mContext: Context, packageName: String) {
    }

    override fun onAppStart(mContext: Context) {
    }

    object EMyClaimVisibility : () -> Boolean {
        override fun invoke(): Boolean {
            return ClaimEsspModuleChecker.isEnabled()
        }
    }

}
