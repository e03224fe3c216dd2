/*
 * Keeps app settings and user data as JSON strings in preferences, named m18core unless another
 * name is given, and uses fastjson to serialize on write and parse on read. Each getter reads its
 * key with an empty-string default. When nothing is stored it returns a fresh default object,
 * except getM18Info, which returns null. Setters for business entities and user modules remove
 * their key when given null, and setM18Info ignores null. getInstance shares one instance built
 * from the first context it receives.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.zaldator.m18core.bean.AppLocale;
import com.zaldator.m18core.bean.AppTheme;
import com.zaldator.m18core.bean.M18Info;
import com.zaldator.m18core.bean.UserBusinessEntities;
import com.zaldator.m18core.bean.UserModules;

public class M18Preferences extends BasePreferences {

    /**
     * The StaticFieldLeak lint warning is suppressed for this static field, which holds the shared
     * instance.
     */
    @SuppressLint("StaticFieldLeak")
    public static M18Preferences instance;

    public static final PreferenceMigration migration = new PreferenceMigration(0, 1) {};

    public M18Preferences(Context context, String name) {
        super(context, name);
    }

    public M18Preferences(Context context) {
        this(context, "m18core");
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; every later call
     * ignores its context argument.
     */
    public static synchronized M18Preferences getInstance(Context context) {
        if (instance == null) {
            instance = new M18Preferences(context);
        }
        return instance;
    }

    public AppLocale getAppLocale() {
        String localeStr = getString("appLocale", "");
        if (localeStr.isEmpty()) {
            return new AppLocale();
        }
        return JSON.parseObject(localeStr, AppLocale.class);
    }

    public AppTheme getAppTheme() {
        String themeStr = getString("appTheme", "");
        if (TextUtils.isEmpty(themeStr)) {
            // With no stored theme, the default is an AppTheme built with fashionTheme.
            return new AppTheme("fashionTheme");
        }
        return JSON.parseObject(themeStr, AppTheme.class);
    }

    public M18Info getM18Info() {
        String m18InfoStr = getString("m18Info", "");
        // Unlike the other getters, a missing value gives null here, so callers must check for it.
        return TextUtils.isEmpty(m18InfoStr) ? null : JSON.parseObject(m18InfoStr, M18Info.class);
    }

    public UserBusinessEntities getBusinessEntities() {
        String businessEntitiesStr = getString("businessEntities", "");
        if (TextUtils.isEmpty(businessEntitiesStr)) {
            return new UserBusinessEntities();
        }
        return JSON.parseObject(businessEntitiesStr, UserBusinessEntities.class);
    }

    public UserModules getUserModules() {
        String userModulesStr = getString("userModules", "");
        if (TextUtils.isEmpty(userModulesStr)) {
            return new UserModules();
        }
        return JSON.parseObject(userModulesStr, UserModules.class);
    }

    public void clearBusinessEntities() {
        remove("businessEntities");
    }

    public void clearUserModules() {
        remove("userModules");
    }

    public void setAppLocale(@NonNull AppLocale appLocale) {
        putString("appLocale", JSON.toJSONString(appLocale));
    }

    public void setAppTheme(@NonNull AppTheme appTheme) {
        putString("appTheme", JSON.toJSONString(appTheme));
    }

    public void setM18Info(M18Info info) {
        if (info == null) {
            // A null leaves any previously stored M18Info in place instead of clearing it.
            return;
        }
        putString("m18Info", JSON.toJSONString(info));
    }

    public void setBusinessEntities(UserBusinessEntities value) {
        if (value == null) {
            clearBusinessEntities();
        } else {
            putString("businessEntities", JSON.toJSONString(value));
        }

    }

    public void setUserModules(UserModules value) {
        if (value == null) {
            clearUserModules();
        } else {
            putString("userModules", JSON.toJSONString(value));
        }
    }

}
