/*
 * Registers the schedule module as one entry for ModuleNode.SCHEDULE with a normal icon, a
 * disabled icon and a route; only registerModules has a body.
 */
package com.zaldator.m18schedule

import android.content.Context
import com.zaldator.m18base.model.ModuleNode
import com.zaldator.m18mobile.AppConfigHook
import com.zaldator.m18mobile.ModuleEntryBuilder
import com.zaldator.m18mobile.ModuleRegistry
import com.zaldator.m18mobile.ScheduleSettings

class M18ScheduleAppConfig : AppConfigHook {
    override fun onPreInit(context: Context) {

    }

    override fun onAppStart(context: Context) {

    }

    override fun registerModules(context: Context) {
        ModuleEntryBuilder(ModuleNode.SCHEDULE.code).apply {
            nameRes = R.string.m18schedule_name_schedule
            iconRes = R.drawable.m18schedule_ic_module_schedule
            disabledIconRes = R.drawable.m18schedule_ic_module_schedule_disable
            route = "/m18schedule/ScheduleActivity"
            // The lambda is stored, not called here, so ScheduleSettings.isEnabled() is read
            // whenever the entry's check is run rather than once at registration.
            enabledCheck = { ScheduleSettings.isEnabled() }
        }.also { ModuleRegistry.register(it) }

    }

    override fun onPackageChanged(context: Context, packageName: String) {

    }
}
