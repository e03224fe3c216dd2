/*
 * Shows a short Snackbar on the activity's content view; the resource variant resolves the string
 * and passes it to the text variant.
 */
package com.zaldator.m18mobile;

import android.app.Activity;
import android.view.View;

import androidx.annotation.StringRes;

import com.google.android.material.snackbar.Snackbar;

/**
 * Short messages at the bottom of an activity's content.
 */
public final class SnackBarUtils {
    private SnackBarUtils() {
    }

    public static void showStringRes(Activity activity, @StringRes int stringRes) {
        showText(activity, activity.getString(stringRes));
    }

    public static void showText(Activity activity, CharSequence text) {
        View content = activity.findViewById(android.R.id.content);
        // If the content view is missing, no message is shown.
        if (content != null) {
            Snackbar.make(content, text, Snackbar.LENGTH_SHORT).show();
        }
    }
}
