/*
 * Provides static helpers that get the server URL from the account provider and ask the core
 * service for an app-version check of the recruit app.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18base.model.M18App;

public class ServerUtil {

    public static String getServerUrl() {
        return AccountProvider.getServerUrl();
    }

    public static boolean isRecruitVersionSupported() {
        return AppConfigManager.INSTANCE.getCoreService().checkAppVersion(M18App.CH01_RECRUITESSP.getCode(), "6.014");
    }
}
