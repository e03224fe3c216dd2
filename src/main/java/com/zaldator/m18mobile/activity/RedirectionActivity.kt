/*
 * Handles redirect launches in three steps: each configured AppConfig's onLauncherStart, then
 * their onRedirect with the package name from the intent, then opening a module and finishing.
 * Both config passes run off the main thread and are bound to this activity's lifecycle, and
 * navigation follows only after they complete. The module comes from the "module" extra, else the
 * first path segment of the intent data, else the entry screen. The main module opens instead when
 * the main service says it should.
 */
package com.zaldator.m18mobile.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import com.zaldator.m18mobile.ActivityLifecycle
import com.zaldator.m18mobile.AppConfig
import com.zaldator.m18mobile.ListUtil
import com.zaldator.m18mobile.ModuleServices
import com.zaldator.m18mobile.R
import com.zaldator.m18mobile.RxObservable
import com.zaldator.m18mobile.RxSchedulers

class RedirectionActivity : Activity() {
    /**
     * Set by readPackageName from the "packageName" extra; it is an empty string when the extra is
     * absent.
     */
    var targetPackage: String? = null

    @SuppressLint("checkResult")
    fun startConfigLoad() {
        val configs = resources.getStringArray(R.array.m18_app_configs)
        RxObservable.just(true).map {
            for (config in configs) {
                try {
                    val configInstance = Class.forName(config).newInstance() as AppConfig
                    configInstance.onLauncherStart(this@RedirectionActivity)
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                } catch (e: InstantiationException) {
                    e.printStackTrace()
                }

            }
            true
        }
                .compose(ActivityLifecycle.of(this).bindToLifecycle())
                .compose(RxSchedulers.ioToMain())
                .subscribe { dispatchPackageConfigs() }
    }

    fun readPackageName() {
        targetPackage = (intent.extras ?: Bundle()).getString("packageName", "")
    }

    fun routeToModule() {
        val moduleInstance = intent.extras?.getString("module", "")

        if (moduleInstance != null && moduleInstance.isNotEmpty()) {
            ModuleServices.getMainService().openModule(this, moduleInstance, intent.extras)
            return
        }

        val data = intent.data
        if (data != null && !ListUtil.isEmpty(data.pathSegments)) {
            ModuleServices.getMainService().openModule(this, data.pathSegments[0], intent.extras)
            return
        }

        // All extras are passed on in each of the three cases.
        ModuleServices.getMainService().openEntry(this, intent.extras)
    }

    @SuppressLint("checkResult")
    fun dispatchPackageConfigs() {

        // With no target package, onRedirect is not called and navigation continues directly.
        if (TextUtils.isEmpty(targetPackage)) {
            navigateAfterRedirect()
            return
        }

        val configs = resources.getStringArray(R.array.m18_app_configs)
        RxObservable.just(true).map {
            for (config in configs) {
                try {
                    val configInstance = Class.forName(config).newInstance() as AppConfig
                    // targetPackage is non-empty after the check above; if it were null here, that
                    // config would be skipped.
                    configInstance.onRedirect(this@RedirectionActivity, targetPackage ?: continue)
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                } catch (e: InstantiationException) {
                    e.printStackTrace()
                }

            }
            true
        }
                .compose(ActivityLifecycle.of(this).bindToLifecycle())
                .compose(RxSchedulers.ioToMain())
                .subscribe { navigateAfterRedirect() }
    }

    fun navigateAfterRedirect() {
        val mainService = ModuleServices.getMainService()
        if (mainService.shouldOpenMainModule()) openMainModule() else routeToModule()
        // The activity finishes right after starting navigation, whichever branch ran.
        finish()
    }

    fun openMainModule() {
        ModuleServices.getMainService().openMainModule(this@RedirectionActivity, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startConfigLoad()
        readPackageName()
    }
}
