/*
 * Keeps a process-wide ordered list of activities and offers bulk finishing, a top-activity lookup
 * and a lookup of the launcher activity's intent extras. Entries are appended in arrival order, so
 * the last one counts as the top. A lazily created shared instance is reached through getInstance.
 * The integer state sits in a static field, so every instance reads and writes the same value.
 */
package com.zaldator.m18mobile;

import android.app.Activity;
import android.os.Bundle;

import com.zaldator.m18base.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public final class ActivityStack {
    public static ActivityStack instance;
    public final List<Activity> activities;

    public static int state = 0;

    public ActivityStack() {
        activities = new ArrayList<>();
    }

    /**
     * Synchronized so that two threads racing on the first call cannot each create their own
     * instance.
     */
    public synchronized static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }

        return instance;
    }

    public Activity addActivity(String key, Activity activity) {
        activities.add(activity);

        return activity;
    }

    public void removeActivity(BaseActivity activity) {
        if (activities != null) {
            activities.remove(activity);
        }
    }

    public void finishAll() {
        if (activities != null) {
            for (Activity activity : activities) {
                finishActivity(activity);
            }
            // Cleared only after the loop, because removing entries while iterating the same list
            // would throw ConcurrentModificationException.
            activities.clear();
        }
    }

    public final void finishActivity(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public Activity getTopActivity() {
        if (CollectionUtils.isEmpty(activities)) {
            return null;
        }
        return activities.get(activities.size() - 1);
    }

    public Bundle getLauncherExtras() {
        for (Activity activity : activities) {
            // The launcher activity is matched by its fully qualified class name, so a subclass or
            // renamed class will not match and the method returns null.
            if (activity.getClass().getName().equals("com.zaldator.m25.activity.LauncherActivity")) {
                return activity.getIntent().getExtras();
            }
        }

        return null;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        ActivityStack.state = state;
    }
}
