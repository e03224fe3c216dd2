/*
 * Reports whether Google Play services are installed and whether the push endpoint answers.
 * isGmsInstalled asks the package manager for the services package. isPushReachable needs both a
 * SUCCESS availability code and that package, then runs one ping with a three-second deadline and
 * treats exit status 0 as reachable.
 */
package com.zaldator.m18mobile;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class PlayServicesChecker {
    public static boolean isGmsInstalled(Context context) {
        PackageManager packageManager = context.getPackageManager();

        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and the
            // catch turns that into false.
            packageManager.getPackageInfo("com.google.android.gms", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // GMS is not installed
            return false;
        }
    }

    public static boolean isPushReachable(Context context) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context);

        if (resultCode == ConnectionResult.SUCCESS && isGmsInstalled(context)) {
            // Check if Firebase server is reachable by pinging
            try {
                Process process = Runtime.getRuntime().exec("ping -c 1 -w 3 fcm.googleapis.com");
                // waitFor blocks the calling thread until ping exits, which takes up to about the
                // three-second deadline.
                int status = process.waitFor();
                return status == 0;
            } catch (Exception e) {
                // Any failure to start or wait on the process falls through to return false.
                e.printStackTrace();
            }
        }

        return false;
    }
}
