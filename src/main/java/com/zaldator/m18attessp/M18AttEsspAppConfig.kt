package com.zaldator.m18attessp

import android.content.Context

import com.zaldator.m18base.model.M18App
import com.zaldator.m18base.model.ModuleNode
import com.zaldator.m18base.model.PathType
import com.zaldator.m18mobile.AppConfigHook
import com.zaldator.m18mobile.AppConfigManager
import com.zaldator.m18mobile.AppEnvironment2
import com.zaldator.m18mobile.ModuleEntryBuilder
import com.zaldator.m18mobile.ModuleRegistry

/**
 * Registers the attendance self-service entries; the other hooks need no setup here.
 */
class M18AttEsspAppConfig : AppConfigHook {
    override fun onInit(mContext: Context) { /* No Implementation */ }

    override fun onPackageInit(mContext: Context, packageName: String) { /* No Implementation */ }

    override fun onConfigInit(mContext: Context) { /* No Implementation */ }

    override fun registerModules(mContext: Context) {
        ModuleRegistry.instance.apply {
            //OT Start
            ModuleEntryBuilder(code = ModuleNode.E_OT_APPLICATION.code).apply {
                name = R.string.m18attessp_module_name_ot_app
                icRes = R.drawable.m18attessp_ic_module_e_ot_app
                disableIcRes = R.drawable.m18attessp_ic_module_e_ot_app_disable
                // The OT entry sits under the employee node, while the punch entries below sit
                // under PUNCH_CARD.
                parentCode = ModuleNode.ESSP_EMPLOYEE.code
                target = "/m18attessp/OtAppActivity"
                // Because this is a lambda, availability is checked whenever the entry is queried,
                // not once at registration.
                isEnabled = { AppEnvironment2.isAvailable() }
            }.also { register(it) }
            //OT End

            ModuleEntryBuilder(code = ModuleNode.E_MANUAL_PUNCH_CARD.code).apply {
                name = R.string.m18attessp_module_name_time_card
                icRes = R.drawable.m18attessp_ic_module_e_time_card
                disableIcRes = R.drawable.m18attessp_ic_module_e_time_card_disable
                parentCode = ModuleNode.PUNCH_CARD.code
                target = "/m18attessp/TimeCardRecActivity"
                isEnabled = { AppEnvironment2.isAvailable() }
            }.also { register(it) }

            // Shares TimeCardRecActivity with the manual punch entry, but opens as a URL scheme
            // and sets no name or icons, unlike the other entries.
            ModuleEntryBuilder(code = ModuleNode.E_CLOCK_GOGO_GPS.code).apply {
                parentCode = ModuleNode.PUNCH_CARD.code
                target = "/m18attessp/TimeCardRecActivity"
                pathType = PathType.URL_SCHEME
                // Both conditions must hold: environment availability plus the CH01_ATTESSP
                // version check against "6.039.101", the same gate as real-time punch.
                isEnabled = {
                    AppEnvironment2.isAvailable() &&
                        AppConfigManager.instance().checkAppVersion(M18App.CH01_ATTESSP.code, "6.039.101")
                }
            }.also { register(it) }

            ModuleEntryBuilder(code = ModuleNode.E_REAL_TIME_PUNCH_CARD.code).apply {
                name = R.string.m18attessp_module_name_real_time
                icRes = R.drawable.m18attessp_ic_module_e_real_time
                disableIcRes = R.drawable.m18attessp_ic_module_e_real_time_disable
                parentCode = ModuleNode.PUNCH_CARD.code
                target = "/m18attessp/ERealTimePunchCardActivity"
                isEnabled = {
                    AppEnvironment2.isAvailable() &&
                        AppConfigManager.instance().checkAppVersion(M18App.CH01_ATTESSP.code, "6.039.101")
                }
            }.also { register(it) }
        }
    }
}
