/*
 * Reacts to logout, token-change, re-login and token-expired broadcasts for the signed-in account.
 * onReceive dispatches on the action. Each handler first checks that the url, uid and token extras
 * match the account from AccountProvider and that the user is logged in, so broadcasts about
 * another account or server are ignored. Logout and expiry mark the account TOKEN_EXPIRED, log out
 * and open LoginActivity. Re-login and token change store new tokens, save the account and
 * reinitialise services with them.
 */
package com.zaldator.m18core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.zaldator.m18core.activity.LoginActivity;
import com.zaldator.m18core.bean.Account;
import com.zaldator.m18mobile.AccountProvider;
import com.zaldator.m18mobile.AccountStateHolder;
import com.zaldator.m18mobile.AccountStore;
import com.zaldator.m18mobile.AppUtils;
import com.zaldator.m18mobile.LogoutManager;
import com.zaldator.m18mobile.ServerHelper;

public class M18CoreBroadcastReceiver extends BroadcastReceiver {

    /**
     * These are the same four actions that onReceive switches on. A new IntentFilter is built on
     * each call.
     */
    public IntentFilter createIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.mulitable.m18login.action.logout");
        intentFilter.addAction("com.mulitable.m18login.action.token.changed");
        intentFilter.addAction("com.zaldator.m18login.action.reLogin");
        intentFilter.addAction("m18.inner.action.tokenExpired");
        return intentFilter;
    }

    /**
     * Returns false when the intent has no extras. Otherwise url, uid and refreshToken must all
     * equal the account's values. For example, a matching url and uid with a different
     * refreshToken gives false.
     */
    public final boolean isLoginTokenMatch(@NonNull final Intent intent) {
        final Bundle bundle = intent.getExtras();
        if (bundle == null) return false;
        final Account account = AccountProvider.getAccount();
        // Bundle.getString with a default never returns null, so the equals calls below cannot
        // fail on a missing or null extra.
        final String url = bundle.getString("url", "");
        final long uid = bundle.getLong("uid", -1L);
        final String refreshToken = bundle.getString("refreshToken", "");

        return url.equals(account.getUrl()) && uid == account.getUid() && refreshToken.equals(account.getRefreshToken());
    }

    public final boolean isExpiredTokenMatch(@NonNull final Intent intent) {
        final Bundle bundle = intent.getExtras();
        if (bundle == null) return false;

        final Account account = AccountProvider.getAccount();
        final String url = bundle.getString("url", "");
        final long uid = bundle.getLong("uid", -1L);
        // The expired token in the broadcast is compared with the account's current refresh token.
        final String expiredToken = bundle.getString("expiredToken", "");
        return url.equals(account.getUrl()) && uid == account.getUid() && expiredToken.equals(account.getRefreshToken());
    }

    public final boolean isLoggedIn() {
        return AccountProvider.isLogin();
    }

    public final void handleLogout(Context context, @NonNull final Intent intent) {
        // Both the extras match and the login state must pass, otherwise nothing happens.
        if (!isLoginTokenMatch(intent) || !isLoggedIn()) return;

        // The state is set to TOKEN_EXPIRED before LogoutManager runs. It is set on
        // AccountStateHolder's account, not on AccountProvider's.
        AccountStateHolder.INSTANCE.getAccount().setState(Account.State.TOKEN_EXPIRED);
        LogoutManager.INSTANCE.logout(context);

        gotoLogin(context);
    }

    public final void handleReLogin(Context context, @NonNull final Intent intent) {
        if (!isExpiredTokenMatch(intent) || !isLoggedIn()) return;

        // getStringExtra returns null for an absent extra, and that value is stored as it is.
        final String accessToken = intent.getStringExtra("accessToken");
        final String refreshToken = intent.getStringExtra("refreshToken");

        final Account originAccount = AccountProvider.getAccount();

        originAccount.setAccessToken(accessToken);
        originAccount.setRefreshToken(refreshToken);
        // A successful re-login replaces both tokens and returns the account to the LOGIN state.
        originAccount.setState(Account.State.LOGIN);

        AccountStore.saveAccount(context, originAccount);
        // Services are reinitialised from the updated account, so they pick up the tokens set
        // above.
        ServerHelper.initServices(context, originAccount.getUrl(), originAccount.getAccessToken(), originAccount.getRefreshToken(), originAccount.getNewClientId());
    }

    public final void handleTokenChanged(Context context, @NonNull final Intent intent) {
        // This uses the refreshToken match, not the expiredToken match that handleReLogin uses.
        if (!isLoginTokenMatch(intent) || !isLoggedIn()) return;

        final String accessToken = intent.getStringExtra("accessToken");

        final Account originAccount = AccountProvider.getAccount();

        originAccount.setAccessToken(accessToken);
        // Only the access token changes here. The refresh token is kept.
        originAccount.setState(Account.State.LOGIN);

        AccountStore.saveAccount(context, originAccount);
        ServerHelper.initServices(context, originAccount.getUrl(), originAccount.getAccessToken(), originAccount.getRefreshToken(), originAccount.getNewClientId());
    }

    public final void gotoLogin(Context context) {
        final Intent intent = new Intent(context, LoginActivity.class);
        // A receiver's Context may not be an Activity, and Android requires FLAG_ACTIVITY_NEW_TASK
        // to start an activity from such a context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        // This is called after LoginActivity has been started.
        AppUtils.finishAllActivities();
    }

    @Override
    public void onReceive(Context context, @NonNull Intent intent) {
        final String action = intent.getAction();
        // Intents without an action are ignored.
        if (action == null) return;
        switch (action) {
            case "com.mulitable.m18login.action.logout":
            // Falls through, so an explicit logout and the inner token-expired action take the
            // same logout path.
            case "m18.inner.action.tokenExpired":
                handleLogout(context, intent);
                break;
            case "com.zaldator.m18login.action.reLogin":
                handleReLogin(context, intent);
                break;
            case "com.mulitable.m18login.action.token.changed":
                handleTokenChanged(context, intent);
                break;
            default:
                break;
        }
    }
}
