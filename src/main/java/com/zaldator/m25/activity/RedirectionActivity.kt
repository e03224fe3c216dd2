/*
 * Handles a redirect launch: it runs every app config hook from the m18_app_configs array, can
 * pass a target package to each hook, then opens home or a module route and closes itself.
 * onCreate starts the first hook pass and then reads the packageName extra, which
 * redirectToPackage reads once that pass emits. An empty package name goes straight to
 * routeAndFinish; otherwise a second pass calls onRedirect on newly created hook instances before
 * routing.
 */
package com.zaldator.m25.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import com.zaldator.m18mobile.AppConfigHook
import com.zaldator.m18mobile.AppConfigManager
import com.zaldator.m18mobile.CollectionUtils
import com.zaldator.m18mobile.LifecycleBinder
import com.zaldator.m18mobile.R
import com.zaldator.m18mobile.SchedulerProvider
import io.reactivex.Observable

class RedirectionActivity : Activity() {

    /**
     * Set from the launch extras; it is empty when that extra or all extras are absent, and an
     * empty value skips the onRedirect pass.
     */
    private var packageName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initAppConfigs()
        readPackageName()
    }

    private fun onRedirectReady(activity: RedirectionActivity, appConfigsLoaded: Boolean) {
        activity.routeAndFinish()
    }

    @SuppressLint("checkResult")
    private fun initAppConfigs() {
        val appConfigClasses = resources.getStringArray(R.array.m18_app_configs)
        Observable.just(true)
                .map {
                    for (appConfigClass in appConfigClasses) {
                        try {
                            val appConfig = Class.forName(appConfigClass).newInstance()
                            (appConfig as AppConfigHook).onLaunch(this)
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
                .compose(LifecycleBinder.from(this).bindToLifecycle())
                .compose(SchedulerProvider.ioToMain())
                .subscribe { redirectToPackage() }
    }

    private fun readPackageName() {
        val extras = intent.extras ?: Bundle()
        packageName = extras.getString("packageName", "")
    }

    private fun routeByModule() {
        // The module comes first from the module extra, then from the first path segment of the
        // intent data (for example abc from a URI whose path is /abc/7); if neither exists, the
        // default route opens.
        val moduleId = intent.extras.let { it?.getString("module", "") }
        if (!moduleId.isNullOrEmpty()) {
            AppConfigManager.router().openModule(this, moduleId, intent.extras)
        } else {
            val data = intent.data
            if (data != null && !CollectionUtils.isEmpty(data.pathSegments)) {
                val module = data.pathSegments[0]
                AppConfigManager.router().openModule(this, module, intent.extras)
            } else {
                AppConfigManager.router().openDefault(this, intent.extras)
            }
        }
    }

    @SuppressLint("checkResult")
    private fun redirectToPackage() {
        // TextUtils.isEmpty treats both null and an empty string as empty.
        if (TextUtils.isEmpty(packageName)) {
            routeAndFinish()
            return
        }

        val appConfigClasses = resources.getStringArray(R.array.m18_app_configs)
        val activity = this
        Observable.just(true)
                .map {
                    // Each hook class is created again here instead of reusing the instances from
                    // initAppConfigs; classes that fail to load or construct are logged and
                    // skipped.
                    for (appConfigClass in appConfigClasses) {
                        try {
                            val appConfig = Class.forName(appConfigClass).newInstance()
                            val hook = appConfig as AppConfigHook
                            val targetPackage = packageName
                            if (targetPackage != null) {
                                hook.onRedirect(this, targetPackage)
                            }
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
                .compose(LifecycleBinder.from(this).bindToLifecycle())
                .compose(SchedulerProvider.ioToMain())
                .subscribe { onRedirectReady(activity, it) }
    }

    private fun routeAndFinish() {
        val router = AppConfigManager.router()
        // Logged-in users always go home, so module and URI routing applies only when not logged
        // in.
        if (router.isLoggedIn()) {
            openHome()
        } else {
            routeByModule()
        }
        // Runs after every branch, so this activity does not remain on the back stack after
        // routing.
        finish()
    }

    private fun openHome() {
        AppConfigManager.router().openHome(this, null)
    }

}
