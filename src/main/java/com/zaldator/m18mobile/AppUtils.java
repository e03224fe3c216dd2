/*
 * Static holder for the application Context and two flags, plus helpers for activities, tasks,
 * network state, device id and file tokens. setAppContext must run before any helper that reads
 * appContext (version name, package name, file provider authority, device id, network check,
 * initDebuggable), or those calls fail with NullPointerException. The activity helpers delegate to
 * the ActivityStack singleton.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;

import java.util.List;
import java.util.UUID;

public class AppUtils {

    /**
     * Written only by setForceOffline and never read in this class; defaults to false.
     */
    public static boolean forceOffline = false;

    /**
     * Stays null until setAppContext is called.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    /**
     * Stays false until initDebuggable runs, so isDebuggable reports false before then.
     */
    public static boolean debuggable;

    public static Activity getCurrentActivity() {
        return ActivityStack.getInstance().getTopActivity();
    }

    public static void finishAllActivities() {
        ActivityStack.getInstance().finishAll();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static String getVersionName() {
        // Looks up this app's own package; if that lookup fails, the error is printed and the
        // method returns null.
        try {
            return appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Checks the base activity of up to 100 tasks from getRunningTasks, logging each class name,
     * and returns true on the first exact string match with the fixed HomeActivity class name.
     */
    public static boolean isHomeActivityRunning(Context context){
        ActivityManager activityManager = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(100);

        for (ActivityManager.RunningTaskInfo task : tasks) {
            ComponentName componentInfo = task.baseActivity;
            String runningActivity = componentInfo.getClassName();
            Log.d("Running Activity", runningActivity);
            if(runningActivity.equals("com.zaldator.m18core.activity.HomeActivity")){
                return true;
            }
        }
        return false;
    }

    public static String getDeviceId() {
        String id = Settings.System.getString(AppUtils.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Falls back to a random UUID with its dashes removed (32 hex characters) when the id is
        // null, empty or holds anything but ASCII letters and digits; the fallback is not stored,
        // so each such call returns a different value.
        return TextUtils.isEmpty(id) || !id.matches("^[a-zA-Z0-9]*$") ? UUID.randomUUID().toString().replace("-", "") : id;
    }

    public static String getFileProviderAuthority() {
        return appContext.getString(com.zaldator.m18base.R.string.m18_file_provider_authority);
    }

    /**
     * Hashes FILE:<fileId>,<uid>,<minutes> with Md5Util.md5, where minutes is epoch time in whole
     * minutes; at 1,200,000 ms that part is 20, so calls for the same file and user within one
     * minute hash the same input.
     */
    public static String buildFileToken(long fileId) {
        long expiredTime = System.currentTimeMillis() / 1000 / 60;
        Log.e("t  " + expiredTime, "FILE:" + fileId + "," + AccountProvider.getSession().getUid() + "," + expiredTime);
        String token;
        try {
            token = Md5Util.md5("FILE:" + fileId + "," + AccountProvider.getSession().getUid() + "," + expiredTime);
        } catch (Exception e) {
            e.printStackTrace();
            token = "";
        }
        return token;
    }

    public static String getPackageName() {
        return appContext.getPackageName();
    }

    /**
     * Returns the first of up to 100 running tasks, in getRunningTasks order, whose top activity
     * belongs to the given context's package, or null if none does.
     */
    public static ActivityManager.RunningTaskInfo getTopTask(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(100);

        for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
            String packageName = taskInfo.topActivity.getPackageName();
            if (packageName.equals(context.getPackageName())) {
                return taskInfo;
            }
        }

        return null;
    }

    public static String getAppName(@NonNull Context context) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        return appInfo.loadLabel(context.getPackageManager()).toString();
    }

    /**
     * Before API 23 the active NetworkInfo must exist and report isAvailable; from API 23 on,
     * having any active Network is enough. A missing ConnectivityManager gives false, and
     * forceOffline is not consulted.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) AppUtils.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean network = false;
        if (cm != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isAvailable()) {
                    network = true;
                }
            } else {
                Network n = cm.getActiveNetwork();
                network = n != null;
            }
        }
        return network;
    }

    public static boolean isDebuggable() {
        return debuggable;
    }

    public static void setAppContext(@NonNull Context appContext) {
        AppUtils.appContext = appContext;
    }

    /**
     * Sets the default night mode, then creates and immediately destroys a WebView; exceptions are
     * printed and swallowed, so a failed WebView creation leaves the mode already set.
     */
    public static void setNightMode(Context context, int mode) {
        try {
            AppCompatDelegate.setDefaultNightMode(mode);
            new WebView(context).destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setForceOffline(boolean forceOffline) {
        AppUtils.forceOffline = forceOffline;
    }

    /**
     * Must follow setAppContext; sets debuggable only when FLAG_DEBUGGABLE is present in the
     * flags.
     */
    public static void initDebuggable() {
        ApplicationInfo info = appContext.getApplicationInfo();
        debuggable = info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
