package com.zaldator.m18mobile;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Registered by the Application for the main process. Counts the started activities of the app,
 * so that isForeground() tells whether any of them is on screen (dialogs such as the session
 * expiry prompt only open then). BaseActivity itself keeps the ActivityStack.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private static int startedCount = 0;

    public static boolean isForeground() {
        return startedCount > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0) {
            startedCount--;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
