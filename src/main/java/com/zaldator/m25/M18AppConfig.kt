/*
 * Registers the core modules from the shared m18mobile resources: ERP, the employee and manager
 * self-service entries, and punch card under the employee entry. Each entry sets visible,
 * isDefault and pinned explicitly. Each one reads its enabled state from a ModuleFlags call when
 * its check runs. None of them sets a route.
 */
package com.zaldator.m25

import android.content.Context
import com.zaldator.m18base.model.ModuleNode
import com.zaldator.m18mobile.AppConfigHook
import com.zaldator.m18mobile.ModuleEntryBuilder
import com.zaldator.m18mobile.ModuleFlags
import com.zaldator.m18mobile.ModuleRegistry
import com.zaldator.m18mobile.R

class M18AppConfig : AppConfigHook {

    override fun onPreInit(context: Context) {
    }

    override fun onAppStart(context: Context) {
    }

    override fun registerModules(context: Context) {
        ModuleEntryBuilder(ModuleNode.ERP.code).apply {
            nameRes = R.string.m18_name_erp
            iconRes = R.drawable.m18_ic_module_erp
            disabledIconRes = R.drawable.m18_ic_module_erp
            visible = true
            // ERP is the only entry here marked as default and pinned.
            isDefault = true
            pinned = true
            enabledCheck = { ModuleFlags.isErpEnabled() }
        }.also { ModuleRegistry.register(it) }
        ModuleEntryBuilder(ModuleNode.ESSP_EMPLOYEE.code).apply {
            nameRes = R.string.m18_name_essp_employee
            iconRes = R.drawable.m18_ic_module_essp_employee
            disabledIconRes = R.drawable.m18_ic_module_essp_employee_disable
            visible = true
            isDefault = false
            pinned = false
            // Employee and manager self-service share ModuleFlags.isEsspEnabled(), so one flag
            // switches both.
            enabledCheck = { ModuleFlags.isEsspEnabled() }
        }.also { ModuleRegistry.register(it) }
        // This is the parent code that M18RosterAppConfig nests the roster entry under.
        ModuleEntryBuilder(ModuleNode.ESSP_MANAGER.code).apply {
            nameRes = R.string.m18_name_essp_manager
            iconRes = R.drawable.m18_ic_module_essp_manager
            disabledIconRes = R.drawable.m18_ic_module_essp_manager_disable
            visible = true
            isDefault = false
            pinned = false
            enabledCheck = { ModuleFlags.isEsspEnabled() }
        }.also { ModuleRegistry.register(it) }
        ModuleEntryBuilder(ModuleNode.PUNCH_CARD.code).apply {
            nameRes = R.string.m18attessp_module_name_punch_card
            iconRes = R.drawable.m18_ic_module_e_punchcard
            disabledIconRes = R.drawable.m18_ic_module_e_punchcard_disable
            // Punch card hangs under the employee entry but has its own flag,
            // isPunchCardEnabled(), separate from the parent's isEsspEnabled().
            parentCode = ModuleNode.ESSP_EMPLOYEE.code
            visible = true
            isDefault = false
            pinned = false
            enabledCheck = { ModuleFlags.isPunchCardEnabled() }
        }.also { ModuleRegistry.register(it) }

    }

    override fun onPackageChanged(context: Context, packageName: String) {

    }
}
