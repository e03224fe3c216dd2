package com.zaldator.m18mobile;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.zaldator.m18core.bean.Account;

/**
 * Turns push on for a logged-in account and off again at logout. Registering hands the JPush
 * registration id to PushRegistrar (which starts JPush first while there is none yet).
 */
public class PushRegistry {

    public static void register(Context context, Account account, String credential) {
        if (account == null || TextUtils.isEmpty(credential)) {
            return;
        }
        PushRegistrar.registerPush(context, null, JPushInterface.getRegistrationID(context));
    }

    public static void unregister(Context context, Account account) {
        JPushInterface.stopPush(context);
    }
}
