package com.zaldator.m18mobile;

import android.content.Context;

import com.zaldator.m18core.bean.Account;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Drops what a logged-out account leaves behind: its tokens in the network layer, and its user's
 * modules and business entities in memory and in the preferences.
 */
public class AccountCleanup {

    public static void clear(Context context, Account account) {
        AppConfig.getInstance().setAccessToken(null);
        AppConfig.getInstance().setRefreshToken(null);
        AccountStateHolder.INSTANCE.setModuleList(new ArrayList<>());
        AccountStateHolder.INSTANCE.setModuleMap(new HashMap<>());
        AccountStateHolder.INSTANCE.setBusinessEntities(new ArrayList<>());
        M18Preferences preferences = M18Preferences.getInstance(context);
        preferences.clearUserModules();
        preferences.clearBusinessEntities();
    }
}
