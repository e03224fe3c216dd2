/*
 * Adapts an Activity to NavigatorBase by forwarding the context and both start calls to the
 * Activity passed in.
 */
package com.zaldator.m18mobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ActivityNavigator extends NavigatorBase {

    /**
     * Every override reads this field, so it must be non-null.
     */
    public Activity activity;

    public ActivityNavigator(Activity view) {
        this.activity = view;
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
