/*
 * Static helpers that show short toasts through the application context. They remember the last
 * toast weakly for showLast, and showing is skipped entirely while enabled is false.
 */
package com.zaldator.m18mobile;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

import java.lang.ref.WeakReference;

public class ToastUtils extends Toast {

    public static boolean enabled = true;

    /**
     * Held weakly, so showLast shows nothing once the toast has been garbage-collected.
     */
    public static WeakReference<Toast> lastToast;

    public static void showStringRes(Context context, @StringRes int stringRes) {
        showText(context, context.getString(stringRes));
    }

    public static void showText(Context context, CharSequence text) {
        Toast toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        lastToast = new WeakReference<>(toast);

        toast.setText(text);
        toast.setDuration(LENGTH_SHORT);

        showToast(toast);
    }

    public static void showLast() {
        showToast(lastToast.get());
    }

    private static void showToast(Toast toast) {
        if (enabled && toast != null) {
            toast.show();
        }
    }

    protected ToastUtils() {
        super(null);
    }
}
