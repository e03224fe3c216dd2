package com.zaldator.m18mobile;

import com.zaldator.m18base.model.M18App;

public class ServerUtil {

    public static String getServerUrl() {
        return AppConfigManager.Companion.getCurrent().getUrl();
    }

    public static boolean isRecruitVersionSupported() {
        // Asks the current config whether version "6.014" is supported for the recruitment app
        // code.
        return AppConfigManager.Companion.getCurrent().isAppVersionSupported(M18App.CH01_RECRUITESSP.getCode(), "6.014");
    }
}
