/*
 * Reacts to in-app login and logout broadcasts by registering or unregistering the current account
 * for push. buildIntentFilter supplies the two actions to register the receiver with, and
 * onReceive sends each action to its handler.
 */
package com.zaldator.m18push.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zaldator.m18mobile.PushRegistry;
import com.zaldator.m18mobile.AccountProvider;
import com.zaldator.m18mobile.AppConfig;

public class M18PushLocalReceiver extends BroadcastReceiver {

    public static IntentFilter buildIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("m18.inner.action.loggedIn");
        intentFilter.addAction("m18.inner.action.loggedOut");

        return intentFilter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A switch on a null string throws NullPointerException, so a null action is dropped
        // first; unknown actions match no case.
        if (intent == null || intent.getAction() == null) return;

        switch (intent.getAction()) {
            case "m18.inner.action.loggedIn":
                handleLoggedIn(context);
                break;
            case "m18.inner.action.loggedOut":
                handleLoggedOut(context);
                break;
        }
    }

    @SuppressLint("checkResult")
    public final void handleLoggedIn(Context context) {
        // Account and access token are read when the broadcast arrives; unregistering needs only
        // the account.
        PushRegistry.register(context, AccountProvider.getAccount(), AppConfig.getInstance().getAccessToken());
    }

    public final void handleLoggedOut(Context context) {
        PushRegistry.unregister(context, AccountProvider.getAccount());
    }
}
