/*
 * Static wrappers over two preference stores: each method fetches the store's singleton for the
 * given context and reads or writes one object, keeping no copy itself. Nothing here touches
 * AccountStateHolder, so a caller that changes the session also sets the in-memory copy, as
 * AccountBinder does before calling saveAccount.
 */
package com.zaldator.m18mobile;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.zaldator.m18core.bean.Account;
import com.zaldator.m18core.bean.AppLocale;
import com.zaldator.m18core.bean.AppTheme;
import com.zaldator.m18core.bean.M18Info;
import com.zaldator.m18core.bean.User;
import com.zaldator.m18core.bean.UserBusinessEntities;
import com.zaldator.m18core.bean.UserModules;
import com.zaldator.m18core.model.MobileModuleSetting;

import java.util.List;

/**
 * Persists the session: account, server, user and device id in LoginPrefs; module settings,
 * business entities, server info, locale and theme in M18Preferences.
 */
public class AccountStore {

    public static void saveAccount(Context context, Account account) {
        LoginPrefs.getInstance(context).setAccount(account);
    }

    /**
     * Server is written with its full package name because the class does not import it.
     */
    public static void saveServer(Context context, com.zaldator.m18core.bean.Server server) {
        LoginPrefs.getInstance(context).setServer(server);
    }

    public static void saveUser(Context context, User user) {
        LoginPrefs.getInstance(context).setUser(user);
    }

    public static User getUser(Context context) {
        return LoginPrefs.getInstance(context).getUser();
    }

    public static void saveDeviceId(Context context, String deviceId) {
        LoginPrefs.getInstance(context).setDeviceId(deviceId);
    }

    /**
     * The module settings are kept as JSON text together with the account's server URL and uid.
     */
    public static void saveModuleSettings(Context context, Account account, List<MobileModuleSetting> moduleSettings) {
        UserModules userModules = new UserModules();
        // A null account URL is stored as the empty string, so the saved record always carries a
        // non-null URL alongside the uid.
        userModules.setUrl(account.getUrl() == null ? "" : account.getUrl());
        userModules.setUid(account.getUid());
        // The whole settings list becomes one fastjson string; a reader of getUserModules must
        // parse it back into MobileModuleSetting objects.
        userModules.setModules(JSON.toJSONString(moduleSettings));
        M18Preferences.getInstance(context).setUserModules(userModules);
    }

    /**
     * Returns the record written by saveModuleSettings, whose modules field is still JSON text.
     */
    public static UserModules getUserModules(Context context) {
        return M18Preferences.getInstance(context).getUserModules();
    }

    public static UserBusinessEntities getBusinessEntities(Context context) {
        return M18Preferences.getInstance(context).getBusinessEntities();
    }

    public static void saveM18Info(Context context, M18Info m18Info) {
        M18Preferences.getInstance(context).setM18Info(m18Info);
    }

    public static void saveLocale(Context context, AppLocale locale) {
        M18Preferences.getInstance(context).setAppLocale(locale);
    }

    public static void saveAppTheme(Context context, AppTheme appTheme) {
        M18Preferences.getInstance(context).setAppTheme(appTheme);
    }
}
