/*
 * Handles two in-app broadcasts. On a token change, and only while logged in, the account's access
 * token is replaced with no comparison of extras, then the account is saved and passed to
 * AccountSyncHelper. On expiry, the work goes straight to SessionManager, with no login check. The
 * "m18.inner.action.tokenExpired" action also appears in M18CoreBroadcastReceiver's filter, which
 * routes it to its logout handling.
 */
package com.zaldator.m18core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;

import com.zaldator.m18core.bean.Account;
import com.zaldator.m18mobile.AccountProvider;
import com.zaldator.m18mobile.AccountStore;
import com.zaldator.m18mobile.AccountSyncHelper;
import com.zaldator.m18mobile.SessionManager;

public class M18CoreLocalBroadcastReceiver extends BroadcastReceiver {

    /**
     * The method is static, so the filter can be built before any receiver instance exists.
     */
    public static IntentFilter createIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("m18.inner.action.token.change");
        intentFilter.addAction("m18.inner.action.tokenExpired");
        return intentFilter;
    }

    public final boolean isLoggedIn() {
        return AccountProvider.isLogin();
    }

    public final void handleTokenChange(Context context, @NonNull final Intent intent) {
        if (!isLoggedIn()) return;

        // A missing extra yields null, which is written to the account unchanged.
        final String accessToken = intent.getStringExtra("accessToken");

        final Account originAccount = AccountProvider.getAccount();
        originAccount.setAccessToken(accessToken);

        // The account is saved before it is synced.
        AccountStore.saveAccount(context, originAccount);
        AccountSyncHelper.syncAccount(context, originAccount);
    }

    public final void handleTokenExpired() {
        // The intent and context are not used for expiry.
        SessionManager.INSTANCE.handleTokenExpired();
    }

    @Override
    public void onReceive(Context context, @NonNull Intent intent) {
        final String action = intent.getAction();
        if (action == null) return;
        switch (action) {
            case "m18.inner.action.token.change":
                handleTokenChange(context, intent);
                break;
            case "m18.inner.action.tokenExpired":
                handleTokenExpired();
                break;
            default:
                break;
        }

    }
}
