/*
 * Starts activities from a plain Context rather than an Activity, so result-based launches cannot
 * be delivered and are rejected.
 */
package com.zaldator.m18mobile;

import android.content.Context;
import android.content.Intent;

public class ContextNavigator extends NavigatorBase {
    public Context context;

    public ContextNavigator(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }


    @Override
    public void startActivity(Intent intent) {
        // A non-Activity context needs a new task to start an activity; note that the caller's
        // intent is changed in place.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        throw new UnsupportedOperationException("Unsupported operation.");
    }

}
