/*
 * Registers four attendance self-service entries with ModuleRegistry when registerModules is
 * called; the other three hooks do nothing. Each entry is a ModuleEntryBuilder keyed by a
 * ModuleNode code. Inside apply it gets a parent node, a route and an enabledCheck, and also then
 * passes the filled builder to register. enabledCheck holds a lambda, so AttEsspAccess and the
 * version check run each time the registry calls it, not once at registration.
 */
package com.zaldator.m18attessp

import android.content.Context

import com.zaldator.m18base.model.M18App
import com.zaldator.m18base.model.ModuleNode
import com.zaldator.m18base.model.PathType
import com.zaldator.m18mobile.AppConfigHook
import com.zaldator.m18mobile.AppConfigManager
import com.zaldator.m18mobile.AttEsspAccess
import com.zaldator.m18mobile.ModuleEntryBuilder
import com.zaldator.m18mobile.ModuleRegistry

class M18AttEsspAppConfig : AppConfigHook {
    override fun onPreInit(mContext: Context) { /* No Implementation */ }

    override fun onPackageChanged(mContext: Context, packageName: String) { /* No Implementation */ }

    override fun onAppStart(mContext: Context) { /* No Implementation */ }

    override fun registerModules(mContext: Context) {
        // apply makes register resolve to ModuleRegistry inside this block, so each also {
        // register(it) } adds the finished builder to that registry.
        ModuleRegistry.apply {
            //OT Start
            ModuleEntryBuilder(ModuleNode.E_OT_APPLICATION.code).apply {
                nameRes = R.string.m18attessp_module_name_ot_app
                iconRes = R.drawable.m18attessp_ic_module_e_ot_app
                disabledIconRes = R.drawable.m18attessp_ic_module_e_ot_app_disable
                parentCode = ModuleNode.ESSP_EMPLOYEE.code
                route = "/m18attessp/OtAppActivity"
                enabledCheck = { AttEsspAccess.isAvailable() }
            }.also { register(it) }
            //OT End

            ModuleEntryBuilder(ModuleNode.E_MANUAL_PUNCH_CARD.code).apply {
                nameRes = R.string.m18attessp_module_name_time_card
                iconRes = R.drawable.m18attessp_ic_module_e_time_card
                disabledIconRes = R.drawable.m18attessp_ic_module_e_time_card_disable
                parentCode = ModuleNode.PUNCH_CARD.code
                route = "/m18attessp/TimeCardRecActivity"
                enabledCheck = { AttEsspAccess.isAvailable() }
            }.also { register(it) }

            // Sets no name or icon resources, only a parent, a route and PathType.URL_SCHEME, and
            // shares its route with the manual punch-card entry above.
            ModuleEntryBuilder(ModuleNode.E_CLOCK_GOGO_GPS.code).apply {
                parentCode = ModuleNode.PUNCH_CARD.code
                route = "/m18attessp/TimeCardRecActivity"
                pathType = PathType.URL_SCHEME
                // Both the access check and checkAppVersion for this app code and version string
                // must pass, and && skips the version call when access is unavailable.
                enabledCheck = {
                    AttEsspAccess.isAvailable() &&
                        AppConfigManager.getCoreService().checkAppVersion(M18App.CH01_ATTESSP.code, "6.039.101")
                }
            }.also { register(it) }

            ModuleEntryBuilder(ModuleNode.E_REAL_TIME_PUNCH_CARD.code).apply {
                nameRes = R.string.m18attessp_module_name_real_time
                iconRes = R.drawable.m18attessp_ic_module_e_real_time
                disabledIconRes = R.drawable.m18attessp_ic_module_e_real_time_disable
                parentCode = ModuleNode.PUNCH_CARD.code
                route = "/m18attessp/ERealTimePunchCardActivity"
                enabledCheck = {
                    AttEsspAccess.isAvailable() &&
                        AppConfigManager.getCoreService().checkAppVersion(M18App.CH01_ATTESSP.code, "6.039.101")
                }
            }.also { register(it) }
        }
    }
}
