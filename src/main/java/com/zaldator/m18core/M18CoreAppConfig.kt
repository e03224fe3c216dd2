/*
 * Sets up core app state across two hook phases. onPreInit copies the server and account from
 * LoginPrefs into AccountStateHolder, starts a session refresh when the user is logged in or
 * auto-login is on, and applies the stored app locale. onAppStart installs M18CoreService as the
 * core service that other configs reach through AppConfigManager, and registers a local receiver
 * and a permission-protected app-wide receiver. It then sets the app theme and finally initialises
 * NetworkUtil2. registerModules and onPackageChanged are empty.
 */
package com.zaldator.m18core

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import com.zaldator.m18core.receiver.M18CoreBroadcastReceiver
import com.zaldator.m18core.receiver.M18CoreLocalBroadcastReceiver
import com.zaldator.m18mobile.AccountProvider
import com.zaldator.m18mobile.AccountStateHolder
import com.zaldator.m18mobile.AppConfigHook
import com.zaldator.m18mobile.AppConfigManager
import com.zaldator.m18mobile.LocalBroadcastHelper
import com.zaldator.m18mobile.LoginPrefs
import com.zaldator.m18mobile.LoginSessionHelper
import com.zaldator.m18mobile.M18CoreService
import com.zaldator.m18mobile.M18Preferences
import com.zaldator.m18mobile.NetworkUtil2
import com.zaldator.m18mobile.LocaleUtil

class M18CoreAppConfig : AppConfigHook {

    override fun onPreInit(mContext: Context) {
        val lp = LoginPrefs.getInstance(mContext)
        AccountStateHolder.setServer(lp.server)
        AccountStateHolder.setAccount(lp.account)

        // Either flag is enough to start the refresh, which uses the session that AccountProvider
        // returns.
        if (AccountProvider.isLoggedIn() || AccountProvider.isAutoLogin()) {
            LoginSessionHelper.startSessionRefresh(mContext, AccountProvider.getSession())
        }

        val pref = M18Preferences.getInstance(mContext)
        val locale = pref.appLocale
        AccountStateHolder.setAppLocale(locale)
        // The same locale goes to the account state and to LocaleUtil, so both stay in sync.
        LocaleUtil.setLocale(locale.locale())
    }

    @SuppressLint("WrongConstant")
    override fun onAppStart(mContext: Context) {
        AppConfigManager.setCoreService(M18CoreService.getInstance())

        LocalBroadcastHelper.register(
            mContext,
            M18CoreLocalBroadcastReceiver(),
            M18CoreLocalBroadcastReceiver.createIntentFilter()
        )

        val receiver = M18CoreBroadcastReceiver()
        // Apps targeting Android 14 must pass an export flag when registering for non-system
        // broadcasts. RECEIVER_EXPORTED lets broadcasts from other apps arrive, gated by the
        // permission string, while older releases use the overload without flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            mContext.registerReceiver(
                receiver,
                receiver.createIntentFilter(),
                "com.mulitable.m18login.broadcast.premission",
                null,
                Context.RECEIVER_EXPORTED
            )
        } else {
            mContext.registerReceiver(
                receiver,
                receiver.createIntentFilter(),
                "com.mulitable.m18login.broadcast.premission",
                null
            )
        }

        val pref = M18Preferences.getInstance(mContext)
        LoginPrefs.getInstance(mContext)

        AccountStateHolder.setAppTheme(pref.appTheme)
        NetworkUtil2.init()
    }

    override fun registerModules(mContext: Context) {

    }

    override fun onPackageChanged(mContext: Context, packageName: String) {
    }

}
