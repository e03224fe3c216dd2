/*
 * Base hook: onPreInit hands the context's resources to ModuleRegistry, and onAppStart runs config
 * migration; the other two hooks do nothing.
 */
package com.zaldator.m18base

import android.content.Context

import com.zaldator.m18mobile.AppConfigHook
import com.zaldator.m18mobile.AppConfigStore
import com.zaldator.m18mobile.ModuleRegistry

class M18BaseAppConfig : AppConfigHook {
    override fun onPreInit(mContext: Context) {
        ModuleRegistry.apply {
            initResources(mContext.resources)
        }
    }

    override fun onPackageChanged(mContext: Context, packageName: String) {
        /* No Implementation */
    }

    /**
     * A new AppConfigStore is built from the context on each call, and migrateConfig runs on it.
     */
    override fun onAppStart(mContext: Context) {
        AppConfigStore(mContext).apply {
            migrateConfig()
        }
    }

    override fun registerModules(mContext: Context) {
        /* No Implementation */
    }
}
