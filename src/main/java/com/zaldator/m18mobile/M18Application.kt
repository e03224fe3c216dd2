/*
 * Sets up the app process in order: HTTP and image loading, device utilities, main-process-only
 * services, then the theme. Module configs named in the m18_app_configs string array are created
 * by reflection, and each gets onAppStart followed by registerModules. The HTTP, device and theme
 * steps run in every process. Crash reporting, lifecycle callbacks, routing, Stetho and config
 * loading run only when the current process name matches the package name.
 */
package com.zaldator.m18mobile

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import androidx.multidex.MultiDexApplication
import com.facebook.stetho.Stetho
import java.io.InputStream

class M18Application : MultiDexApplication() {

    @SuppressLint("SimpleDateFormat")
    override fun onCreate() {
        super.onCreate()
        val httpClient = RetrofitManager.get()
        // The builder copies RetrofitManager's hostname verifier and adds a RequestInterceptor.
        // The same builder then backs the image loader, so image URLs are fetched with that
        // interceptor and verifier.
        val builder = HttpClient.Builder()
        builder.addInterceptor(RequestInterceptor())
        val verifier = httpClient.hostnameVerifier
        builder.hostnameVerifier(verifier)
        httpClient.configure(builder)
        ImageLoader.get(applicationContext).replace(ImageUrl::class.java, InputStream::class.java, HttpUrlLoader.Factory(builder.build()))
        // DeviceUtil is initialised before isDebug and getAppContext are used further down.
        DeviceUtil.init(applicationContext)
        DeviceUtil.setup()

        AppSwitch.setEnabled(true)
        if (isMainProcess()) {
            CrashReporter.init(applicationContext, "YOUR_CRASH_REPORT_APP_ID", true)
            registerActivityLifecycle()
            initLibraries()
            initStetho()
            initSharedPreferences()
            loadAppConfigs(this)
        }
        val kv = CoreSharedPreferences.getInstance(applicationContext)
        val op = ThemeManager
        op.setAppTheme(kv.appTheme)
        // A saved theme of fashionTheme selects style 2; any other theme selects 1.
        if (op.getCurrentTheme().theme == "fashionTheme") {
            DeviceUtil.setThemeStyle(DeviceUtil.getAppContext(), 2)
        } else {
            DeviceUtil.setThemeStyle(DeviceUtil.getAppContext(), 1)
        }
    }

    fun registerActivityLifecycle() {
        registerActivityLifecycleCallbacks(ActivityLifecycleHandler())
    }

    fun initSharedPreferences() {
    }

    fun initLibraries() {
        if (DeviceUtil.isDebug()) {
            Router.enableLogging()
            Router.enableDebugMode()
        }
        Router.init(this)
    }

    fun loadAppConfigs(context: Context) {
        val configs = resources.getStringArray(R.array.m18_app_configs)
        for (config in configs) {
            try {
                // Each entry must name a class with a no-argument constructor that implements
                // AppConfig. A missing or non-instantiable class is logged, and the loop goes on
                // to the next entry.
                val configInstance = Class.forName(config).newInstance() as AppConfig
                configInstance.onAppStart(context)
                configInstance.registerModules(context)
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InstantiationException) {
                e.printStackTrace()
            }

        }
    }

    fun initStetho() {
        if (DeviceUtil.isDebug()) {
            Stetho.initializeWithDefaults(this)
        }
    }

    fun isMainProcess(): Boolean {
        val pid = android.os.Process.myPid()
        var mainProcessName = packageName
        val manager = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        // If no running process matches this pid, mainProcessName stays the package name and the
        // result is true. A secondary process named like "pkg:remote" gives false.
        manager.runningAppProcesses.forEach {
            if (it.pid == pid) mainProcessName = it.processName
        }
        return packageName == mainProcessName
    }
}
