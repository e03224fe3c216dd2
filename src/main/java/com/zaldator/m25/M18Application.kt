/*
 * Sets up each process at startup. onCreate installs a crash handler, gives Glide the API client's
 * OkHttp setup, installs the default EventBus and records the app context and debug flag. Only in
 * the main process does it then register lifecycle tracking, ARouter, Stetho and the module hooks.
 * The theme stored in M18Preferences is applied as night mode last, in every process.
 */
package com.zaldator.m25

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.util.Log
import android.webkit.WebView
import androidx.multidex.MultiDexApplication
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.utils.Consts
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.facebook.stetho.Stetho
import com.zaldator.m18mobile.AccountStateHolder
import com.zaldator.m18mobile.ActivityLifecycleTracker
import com.zaldator.m18mobile.ActivityStack
import com.zaldator.m18mobile.AppConfigHook
import com.zaldator.m18mobile.AppUtils
import com.zaldator.m18mobile.M18Preferences
import com.zaldator.m18mobile.NetUtils
import com.zaldator.m18mobile.R
import com.zaldator.m18mobile.ServiceLocator
import com.zaldator.m18mobile.SignatureInterceptor
import java.io.InputStream
import okhttp3.OkHttpClient
import kotlin.system.exitProcess
import org.greenrobot.eventbus.EventBus

class M18Application : MultiDexApplication() {

    @SuppressLint("SimpleDateFormat")
    override fun onCreate() {
        super.onCreate()
        // Installed before any other setup, so an exception thrown during the rest of onCreate
        // also goes through the logging handler.
        installCrashHandler()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName: String = Application.getProcessName()
            // From API 28, WebView will not share its data directory between processes. Every
            // process whose name differs from the package name therefore gets its own suffix.
            if (packageName != processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }
        ServiceLocator.apiClient().let { retrofit ->
            val builder = OkHttpClient.Builder()
            builder.addInterceptor(SignatureInterceptor.getInstance()).hostnameVerifier(retrofit.hostnameVerifier)
            // Lets the API client add its settings to this builder. Glide then loads images
            // through a client built from it, with the signature interceptor and the API client's
            // hostname verifier.
            retrofit.configure(builder)
            Glide.get(applicationContext).registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(builder.build()))
        }
        ActivityStack.getInstance().setState(1)
        // installDefaultEventBus fails if EventBus.getDefault() has already created the default
        // instance, so this must stay ahead of any code that posts or subscribes.
        EventBus.builder()
                .logNoSubscriberMessages(true)
                .strictMethodVerification(true)
                .installDefaultEventBus()
        AppUtils.setAppContext(applicationContext)
        // Must come after setAppContext and before the NetUtils, Stetho and ARouter steps, which
        // all read isDebuggable().
        AppUtils.initDebuggable()
        NetUtils.setEnabled(AppUtils.isDebuggable())
        // Main process only initialization.
        if (isMainProcess()) {
            registerActivityLifecycle()
            initBackendServices()
            initStetho()
            initSharedPreferences()
            loadAppConfigs(this)
        }
        M18Preferences.getInstance(applicationContext).run {
            AccountStateHolder.apply {
                setAppTheme(this@run.appTheme)
                // Only the theme named fashionTheme selects night mode argument 2; every other
                // theme value selects 1.
                if (getAppTheme().theme.equals("fashionTheme")) {
                    AppUtils.setNightMode(AppUtils.getAppContext(), 2)
                } else
                    AppUtils.setNightMode(AppUtils.getAppContext(), 1)
            }
        }
    }

    fun registerActivityLifecycle() {
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
    }

    fun initSharedPreferences() {}
    fun isMainProcess(): Boolean {
        // Matches the current pid against the running processes. If nothing matches, processName
        // keeps the package name and the result is true. Example: in a process listed as the
        // package name plus ":push", the names differ, so it returns false.
        val pid = Process.myPid()
        var processName = packageName
        val mActivityManager: ActivityManager = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (appProcess in mActivityManager.runningAppProcesses) {
            if (appProcess.pid == pid) {
                processName = appProcess.processName
            }
        }
        return (packageName == processName)
    }


    fun initStetho() {
        if (AppUtils.isDebuggable()) {
            Stetho.initializeWithDefaults(this)
        }
    }

    /**
     * Hooks are created in the order of the m18_app_configs array, so each class needs a
     * no-argument constructor. Each hook runs onPreInit, registerModules and then onAppStart here.
     * A missing or inaccessible class is logged and skipped, but a class that is not an
     * AppConfigHook throws out of this method.
     */
    fun loadAppConfigs(context: Context) {
        val appConfigs: Array<String> = resources.getStringArray(R.array.m18_app_configs)
        for (appConfigClassName: String in appConfigs) {
            try {
                val appConfig = Class.forName(appConfigClassName).newInstance() as AppConfigHook
                appConfig.onPreInit(context)
                appConfig.registerModules(context)
                appConfig.onAppStart(context)
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InstantiationException) {
                e.printStackTrace()
            }
        }
    }

    fun initBackendServices() {
        if (AppUtils.isDebuggable()) {
            ARouter.openDebug()
            ARouter.openLog()
        }
        // Outside debug mode ARouter reads its route classes from its cache while the app version is unchanged,
        // instead of scanning the dex files: the cache holds the route classes of this build (arouter-api's own and
        // arouter-compiler's for module m18mobile), as the arouter-register plugin would list them.
        val info = packageManager.getPackageInfo(packageName, 0)
        // Builds four class names, one for each module and suffix: the root and providers suffixes
        // for arouterapi and m18mobile. Each name is joined from ARouter's package, SDK name and
        // separator constants.
        val routeClasses = listOf("arouterapi", "m18mobile").flatMap { module ->
            listOf(Consts.SUFFIX_ROOT, Consts.SUFFIX_PROVIDERS).map {
                Consts.ROUTE_ROOT_PAKCAGE + Consts.DOT + Consts.SDK_NAME + Consts.SEPARATOR + it + Consts.SEPARATOR + module
            }
        }
        // Stores the names together with the current version name and code, so ARouter's version
        // check sees an unchanged app and uses this set. apply updates the in-memory preferences
        // at once, before init reads them.
        getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, MODE_PRIVATE).edit()
            .putStringSet(Consts.AROUTER_SP_KEY_MAP, routeClasses.toSet())
            .putString(Consts.LAST_VERSION_NAME, info.versionName)
            .putInt(Consts.LAST_VERSION_CODE, info.versionCode)
            .apply()
        ARouter.init(this@M18Application)
    }

    /**
     * Install an uncaught exception handler that logs the crash and kills the process.
     */
    fun installCrashHandler() {
        // Replaces any earlier default handler without calling it.
        Thread.setDefaultUncaughtExceptionHandler { _, throwable ->
            Log.e("AppCrash", "崩溃原因：", throwable)
            Process.killProcess(Process.myPid())
            exitProcess(1)
        }
    }
}
