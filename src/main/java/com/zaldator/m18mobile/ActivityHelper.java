/*
 * Static lifecycle checks on an Android Context or Activity, all built on isActivityFinished,
 * which treats null as finished.
 */
package com.zaldator.m18mobile;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class ActivityHelper {
    /**
     * Returns true when the context is an Activity, or a ContextWrapper whose base is one, that is
     * neither finishing nor destroyed; any other context, null included, also returns true.
     */
    public static boolean isContextFinishing(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;

            return !isActivityFinished(activity);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper cw = (ContextWrapper) context;

            if (cw.getBaseContext() instanceof Activity) {
                return !isActivityFinished((Activity) cw.getBaseContext());
            }
        }

        return true;
    }

    public static boolean isFragmentAbsent(FragmentActivity activity, String tag) {
        // A finished or destroyed activity gives false without looking up the fragment.
        if (isActivityFinished(activity)) return false;

        FragmentManager manager = activity.getSupportFragmentManager();

        return manager.findFragmentByTag(tag) == null;
    }

    public static boolean isActivityFinished(Activity activity) {

        if (activity == null) {
            return true;
        }

        return activity.isFinishing() || activity.isDestroyed();

    }
}
