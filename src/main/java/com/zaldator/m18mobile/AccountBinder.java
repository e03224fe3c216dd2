package com.zaldator.m18mobile;

import android.content.Context;

import com.zaldator.m18core.bean.Account;

/**
 * Makes a freshly logged-in account the session's account, in memory and in the preferences.
 */
public class AccountBinder {

    public static void bind(Context context, Account account, String clientId) {
        AccountStateHolder.INSTANCE.setAccount(account);
        AccountStore.saveAccount(context, account);
    }
}
