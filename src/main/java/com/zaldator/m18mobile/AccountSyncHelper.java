package com.zaldator.m18mobile;

import android.content.Context;

import com.zaldator.m18core.bean.Account;

/**
 * Brings the network services in line with an account whose tokens changed.
 */
public final class AccountSyncHelper {
  private AccountSyncHelper() {
  }

  /** Re-creates the services of the account's server with its current tokens. */
  public static void syncAccount(Context context, Account account) {
    ServerHelper.initServices(context, account.getUrl(), account.getAccessToken(), account.getRefreshToken(),
        account.getNewClientId());
  }
}
