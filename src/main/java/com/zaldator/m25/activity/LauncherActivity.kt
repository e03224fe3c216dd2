/*
 * Shows a splash screen that draws edge to edge behind transparent system bars, runs every app
 * config hook listed in the m18_app_configs array, then routes to home or to the default screen.
 * initView starts the config chain, and its emission goes to onSplashDelayElapsed, which waits out
 * the rest of a 1.5 second minimum before navigateToTarget runs. A launcher relaunch into an
 * existing task closes this screen instead, and exiting takes two back presses within 2.5 seconds.
 */
package com.zaldator.m25.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaldator.m18base.base.m18.M18Activity
import com.zaldator.m18mobile.AppConfigHook
import com.zaldator.m18mobile.AppConfigManager
import com.zaldator.m18mobile.AppUtils
import com.zaldator.m18mobile.LifecycleBinder2
import com.zaldator.m18mobile.R
import com.zaldator.m18mobile.SchedulerProvider
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Route(path = "/m18mobile/LauncherActivity")
class LauncherActivity : M18Activity(){

    /**
     * Time of the last back press that showed the exit prompt; starting at 0 means the first press
     * always shows it.
     */
    private var lastBackPressedMillis: Long = 0

    override fun onBindLayoutID(): Int {
        // Window features must be requested before any content is added to the window, so this
        // runs before the layout ID is returned.
        window.requestFeature(Window.FEATURE_NO_TITLE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = this.window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            // These flags let the layout extend under the status and navigation bars;
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets the transparent bar colors below take
            // effect.
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            window.navigationBarColor = Color.TRANSPARENT
        }
        return R.layout.m18_activity_launcher
    }

    override fun bindConfig() {
    }

    // Keeps the launcher screen visible for at least 1.5 seconds before navigating on.
    private fun onSplashDelayElapsed(startMillis: Long, activity: LauncherActivity, appConfigsLoaded: Boolean) {
        val elapsed = System.currentTimeMillis() - startMillis
        // Example: if the configs finish 400 ms after start, the coroutine waits 1100 ms more,
        // while at 2000 ms it navigates at once. The isFinishing checks skip navigation if the
        // screen has already been closed.
        if (elapsed < 1500L) {
            CoroutineScope(Dispatchers.Main).launch {
                delay(1500L - elapsed)
                if (!activity.isFinishing) {
                    activity.navigateToTarget()
                }
            }
        } else if (!activity.isFinishing) {
            activity.navigateToTarget()
        }
    }

    @SuppressLint("checkResult")
    private fun loadAppConfigs() {
        // Taken before the hooks run, so their loading time counts toward the minimum splash time.
        val splashStartMillis = System.currentTimeMillis()

        val appConfigClasses = resources.getStringArray(R.array.m18_app_configs)
        val activity = this
        Observable.just(true)
                .map {
                    // Each entry is a class name created with its no-arg constructor; if the class
                    // cannot be found or created, its stack trace is printed and the loop moves to
                    // the next entry.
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
                .compose(LifecycleBinder2.forActivity(this).createTransformer())
                .compose(SchedulerProvider.ioToMain())
                .subscribe { onSplashDelayElapsed(splashStartMillis, activity, it) }
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initView() {
        loadAppConfigs()
    }

    override fun initBehavior(savedInstanceState: Bundle?) {
        // When a launcher MAIN intent starts this screen in a task that already holds other
        // activities, it finishes and returns early, leaving that task as it was and skipping the
        // base setup.
        if (!isTaskRoot) {
            val intent = intent
            if (intent != null) {
                val action = intent.action
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                    finish()
                    return
                }
            }
        }
        super.initBehavior(savedInstanceState)
    }

    private fun navigateToTarget() {
        AppUtils.setForceOffline(true)
        val router = AppConfigManager.router()
        if (router.isLoggedIn()) {
            router.openHome(this, null)
        } else {
            router.openDefault(this, intent.extras)
        }
        AppUtils.finishAllActivities()
    }

    override fun onBackPressedSupport() {
        val currentMillis = System.currentTimeMillis()

        // Example: a press at 10000 ms records the time and shows the prompt; a second press at
        // 11000 ms (1000 ms apart) finishes, but one at 13000 ms (3000 ms apart) shows the prompt
        // again.
        if (currentMillis - lastBackPressedMillis > 2500) {
            lastBackPressedMillis = System.currentTimeMillis()
            showSnackBar(R.string.m18base_click_again_to_exit)
        } else {
            finish()
        }
    }

}
