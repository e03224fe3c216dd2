/*
 * Shows the launch screen and runs each configured AppConfig's onLauncherStart off the main
 * thread. It then hands over to the main service, which opens either the main module or the entry
 * screen. The screen stays up for at least 1.5 seconds, counted from when loading starts, and
 * navigation is skipped if the activity is already finishing. The subscription is bound to this
 * activity's lifecycle through SupportLifecycle. Leaving with Back takes two presses within 2.5
 * seconds.
 */
package com.zaldator.m18mobile.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import com.zaldator.m18base.base.m18.M18Activity
import com.zaldator.m18mobile.AppConfig
import com.zaldator.m18mobile.DeviceUtil
import com.zaldator.m18mobile.ModuleServices
import com.zaldator.m18mobile.R
import com.zaldator.m18mobile.RxObservable
import com.zaldator.m18mobile.RxSchedulers
import com.zaldator.m18mobile.SupportLifecycle

class LauncherActivity : M18Activity() {

    var lastBackPressTime: Long = 0

    @JvmField
    var rlLauncher: RelativeLayout? = null

    override fun initBehavior(savedInstanceState: Bundle?) {
        // When the app already has a task and this activity is started again on top of it by a
        // MAIN/LAUNCHER intent, it finishes at once. The existing task is shown instead of a
        // second launch flow.
        if (!isTaskRoot) {
            val intent = intent
            if (intent != null) {
                val action = intent.action
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                        && Intent.ACTION_MAIN == action) {
                    finish()
                    return
                }
            }
        }
        super.initBehavior(savedInstanceState)
    }

    override fun initView() {
        loadAppConfigs()
    }

    override fun onBackPressedSupport() {
        // lastBackPressTime starts at 0, so the first press always shows the snackbar. A second
        // press within 2500 ms finishes; a later press restarts the window.
        if (System.currentTimeMillis() - lastBackPressTime > 2500L) {
            lastBackPressTime = System.currentTimeMillis()
            showSnackBar(R.string.press_back_to_quit_app)
        } else {
            finish()
        }
    }

    override fun onBindLayoutID(): Int {
        // requestFeature has to run before the content view is set, which is why it is done here
        // while the layout id is supplied.
        window.requestFeature(Window.FEATURE_NO_TITLE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            // The layout is drawn behind the status and navigation bars, whose colours are then
            // made transparent.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            //make navigationbar transparent
            window.navigationBarColor = Color.TRANSPARENT
        }
        return R.layout.activity_launcher
    }

    override fun bindConfig() {

    }

    override fun initData(bundle: Bundle?) {

    }

    @SuppressLint("checkResult")
    fun loadAppConfigs() {
        val startTime = System.currentTimeMillis()
        val configs = resources.getStringArray(R.array.m18_app_configs)
        RxObservable.just(true).map {
            for (config in configs) {
                try {
                    // These are new AppConfig instances, separate from the ones M18Application
                    // created.
                    val configInstance = Class.forName(config).newInstance() as AppConfig
                    configInstance.onLauncherStart(this@LauncherActivity)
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
                .compose(SupportLifecycle.of(this).bindToLifecycle())
                .compose(RxSchedulers.ioToMain())
                .subscribe {
                    val endTime = System.currentTimeMillis()
                    // Keep the launch screen visible for at least 1.5 seconds
                    if (endTime - startTime < 1500L) {
                        // The remaining wait is 1500 minus the elapsed time; for example, configs
                        // that take 400 ms leave a delay of 1100 ms.
                        findViewById<RelativeLayout>(R.id.rlLauncher).postDelayed({ if (!isFinishing) navigateToMain() }, 1500 - endTime + startTime)
                    } else {
                        findViewById<RelativeLayout>(R.id.rlLauncher).post { if (!isFinishing) navigateToMain() }
                    }
                }
    }

    fun navigateToMain() {
        val mainService = ModuleServices.getMainService()
        if (mainService.shouldOpenMainModule()) {
            mainService.openMainModule(this@LauncherActivity, null)
        } else {
            mainService.openEntry(this@LauncherActivity, null)
        }
        // DeviceUtil.onLaunchComplete is called after whichever navigation call was made.
        DeviceUtil.onLaunchComplete()
    }
}
