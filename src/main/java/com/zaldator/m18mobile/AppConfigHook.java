package com.zaldator.m18mobile;

import android.content.Context;

/**
 * A module's start-up hook. The classes are listed by name in R.array.m18_app_configs and
 * created through their no-argument constructors. M18Application runs onPreInit, registerModules
 * and onAppStart; LauncherActivity and RedirectionActivity run onLaunch, and RedirectionActivity
 * then onRedirect. A hook overrides only the steps it needs.
 */
public interface AppConfigHook {

    /**
     * Early set-up, before any module is registered.
     */
    default void onPreInit(Context context) {
    }

    /**
     * Work that needs the application ready, after every hook has registered its modules.
     */
    default void onAppStart(Context context) {
    }

    /**
     * Registers this module's entries with ModuleRegistry.
     */
    default void registerModules(Context context) {
    }

    default void onPackageChanged(Context context, String packageName) {
    }

    /**
     * Runs on every start of the launcher or redirection screen.
     */
    default void onLaunch(Context context) {
    }

    /**
     * Runs when another app sends the user here with its package name.
     */
    default void onRedirect(Context context, String packageName) {
    }
}
