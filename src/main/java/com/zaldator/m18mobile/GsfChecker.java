/*
 * Reports whether the com.google.android.gsf package is installed by asking PackageManager for its
 * info, treating any exception as absent.
 */
package com.zaldator.m18mobile;

import android.content.Context;

import androidx.annotation.NonNull;

public class GsfChecker {

    public static boolean isGsfInstalled(@NonNull Context context) {
        try {
            context.getPackageManager().getApplicationInfo("com.google.android.gsf", 0);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
