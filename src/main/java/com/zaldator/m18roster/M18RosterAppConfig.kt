/*
 * Adds the roster entry to the module list: registerModules builds one ModuleEntryBuilder for
 * ModuleNode.ROSTER and registers it, and the other three hooks do nothing.
 */
package com.zaldator.m18roster

import android.content.Context
import com.zaldator.m18base.model.ModuleNode
import com.zaldator.m18mobile.AppConfigHook
import com.zaldator.m18mobile.ModuleEntryBuilder
import com.zaldator.m18mobile.ModuleRegistry

class M18RosterAppConfig : AppConfigHook {
    override fun onPreInit(context: Context) {
    }

    override fun onAppStart(context: Context) {

    }

    override fun registerModules(context: Context) {
        ModuleEntryBuilder(ModuleNode.ROSTER.code).apply {
            nameRes = R.string.m18roster_name
            iconRes = R.drawable.m18roster_ic_module_roster
            // Nests roster under the ESSP_MANAGER code, which M18AppConfig registers with its own
            // entry.
            parentCode = ModuleNode.ESSP_MANAGER.code
            route = "/m18roster/RosterActivity"
        }.also { ModuleRegistry.register(it) }

    }

    override fun onPackageChanged(context: Context, packageName: String) {

    }

}
