package com.zaldator.m18mobile;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;

import com.zaldator.m18base.R;

/**
 * Finds, opens and shows other installed apps, and opens links outside the app.
 */
public final class AppInstallChecker {

    private AppInstallChecker() {
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The launcher icon of the installed app, or null when it is not installed. */
    public static Drawable getAppIcon(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Starts the launcher activity of the installed app with extras (may be null); tells the user
     * when the app is not installed.
     */
    public static void openByPackage(Context context, String packageName, Bundle extras) {
        Intent intent = packageName == null ? null
                : context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            ToastUtils.showText(context, context.getString(R.string.m18base_error_app_not_installed, packageName));
            return;
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void launchApp(Context context, String packageName, Bundle extras) {
        openByPackage(context, packageName, extras);
    }

    /**
     * Opens the app that handles this URL scheme (e.g. "m18app://module"), with extras (may be
     * null); tells the user when no installed app handles it.
     */
    public static void openByUrlScheme(Context context, String url, Bundle extras) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showText(context, context.getString(R.string.m18base_error_app_not_installed, url));
        }
    }

    public static void openApp(Context context, String url, Bundle extras) {
        openByUrlScheme(context, url, extras);
    }

    /** Opens a web link in the browser. */
    public static void openLink(Context context, String url) {
        openByUrlScheme(context, url, null);
    }

    public static void openUrl(Context context, String url) {
        openLink(context, url);
    }

    /** Opens a record link (e.g. a workflow's document) in the browser. */
    public static void open(Context context, String url) {
        openLink(context, url);
    }
}
