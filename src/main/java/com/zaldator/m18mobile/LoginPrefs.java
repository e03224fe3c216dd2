/*
 * Keeps login state in a preferences store named m18login, using the string and boolean helpers of
 * BasePreferences. That state is the account, server, user, device id, registration key and terms
 * agreement. Account, server and user are saved as fastjson text and parsed back on read. An empty
 * stored string yields a freshly constructed object instead. getInstance lazily creates one shared
 * instance.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.zaldator.m18core.bean.Account;
import com.zaldator.m18core.bean.Server;
import com.zaldator.m18core.bean.User;

public class LoginPrefs extends BasePreferences {
    /**
     * Migration steps from version 0 to 1, 1 to 2 and 2 to 3; each is an empty anonymous subclass,
     * so its behaviour comes entirely from PreferenceMigration.
     */
    public static final PreferenceMigration stateZero = new PreferenceMigration(0, 1) {
    };
    public static final PreferenceMigration stateOne = new PreferenceMigration(1, 2) {
    };
    public static final PreferenceMigration stateTwo = new PreferenceMigration(2, 3) {
    };

    @SuppressLint("StaticFieldLeak")
    public static LoginPrefs instance;

    public LoginPrefs(Context context) {
        this(context, "m18login");
    }

    public LoginPrefs(Context context, String name) {
        super(context, name);
    }

    /**
     * Synchronized, so concurrent first calls create only one instance; once it exists, the
     * context argument is ignored.
     */
    public static synchronized LoginPrefs getInstance(Context context) {
        if (instance == null)
            instance = new LoginPrefs(context);

        return instance;
    }

    public Account getAccount() {
        // A missing key yields the empty default, so on a first run the caller gets a blank
        // Account instead of a parse of empty text.
        String accountJson = getString("account", "");
        if (accountJson.isEmpty())
            return new Account();


        return JSON.parseObject(accountJson, Account.class);
    }

    public String getDeviceId() {
        return getString("deviceId", "");
    }

    public String getRegKey() {
        return getString("regKey", "");
    }

    public Server getServer() {
        String regServerJson = getString("server", "");
        if (regServerJson.isEmpty())
            return new Server();

        return JSON.parseObject(regServerJson, Server.class);
    }

    public User getUser() {
        String userJson = getString("user", "");

        // TextUtils.isEmpty treats null as empty too, whereas the other getters call isEmpty on
        // the string directly.
        if (TextUtils.isEmpty(userJson)) {
            return new User();
        }

        return JSON.parseObject(userJson, User.class);
    }

    public boolean isTermAgreed() {
        return getBoolean("termAgreed", false);
    }

    public void setAccount(@NonNull Account account) {
        putString("account", JSON.toJSONString(account));
    }

    public void setDeviceId(String deviceId) {
        putString("deviceId", deviceId);
    }

    public void setRegKey(String regKey) {
        putString("regKey", regKey);
    }

    public void setServer(@NonNull Server regServer) {
        putString("server", JSON.toJSONString(regServer));
    }

    public void setTermAgreed(boolean termAgreed) {
        putBoolean("termAgreed", termAgreed);
    }

    public void setUser(User user) {
        String userJson = JSON.toJSONString(user);
        putString("user", userJson);
    }
}
