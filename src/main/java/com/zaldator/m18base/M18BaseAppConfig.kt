package com.zaldator.m18base

import android.content.Context

import com.zaldator.m18mobile.AppConfigHook
import com.zaldator.m18mobile.AppConfigStore
import com.zaldator.m18mobile.ModuleRegistry

class M18BaseAppConfig : AppConfigHook {
    override fun onInit(mContext: Context) {
        ModuleRegistry.instance.apply {
            // Hands the app resources to the shared registry; this hook registers no modules.
            initResources(mContext.resources)
        }
    }

    override fun onPackageInit(mContext: Context, packageName: String) {
        /* No Implementation */
    }

    override fun onConfigInit(mContext: Context) {
        AppConfigStore(mContext).apply {
            // Stored configuration is migrated every time this hook runs.
            migrateConfig()
        }
    }

    override fun registerModules(mContext: Context) {
        /* No Implementation */
    }
}
