/*
 * Registers two modules, SALLY and then TELESCOPE, each with a normal and a disabled icon, a route
 * and an enabled check; the other hooks are empty.
 */
package com.zaldator.m18telescope

import android.content.Context
import com.zaldator.m18base.model.ModuleNode
import com.zaldator.m18mobile.AppConfigHook
import com.zaldator.m18mobile.ModuleEntryBuilder
import com.zaldator.m18mobile.ModuleRegistry
import com.zaldator.m18mobile.TelescopeSettings

class M18TelescopeAppConfig : AppConfigHook {
    override fun onPreInit(context: Context) {

    }

    override fun onAppStart(context: Context) {
    }

    override fun registerModules(context: Context) {
        // Each builder is filled in by apply and handed on by also, so both entries reach
        // ModuleRegistry.register.
        ModuleEntryBuilder(ModuleNode.SALLY.code).apply {
            nameRes = R.string.m18telescope_name_sally
            iconRes = R.drawable.m18telescope_ic_module_sally
            disabledIconRes = R.drawable.m18telescope_ic_module_sally_disable
            route = "/m18telescope/SallyActivity"
            // Constant false, so SALLY's check always reports it disabled whatever the settings,
            // although it is still registered with a route.
            enabledCheck = { false }
        }.also { ModuleRegistry.register(it) }
        ModuleEntryBuilder(ModuleNode.TELESCOPE.code).apply {
            nameRes = R.string.m18telescope_name_telescope
            iconRes = R.drawable.m18telescope_ic_module_telescope
            disabledIconRes = R.drawable.m18telescope_ic_module_telescope_disable
            route = "/m18telescope/TelescopeActivity"
            // Unlike SALLY, telescope's state follows TelescopeSettings.isEnabled(), read each
            // time the lambda runs.
            enabledCheck = { TelescopeSettings.isEnabled() }
        }.also { ModuleRegistry.register(it) }

    }

    override fun onPackageChanged(context: Context, packageName: String) {

    }
}
