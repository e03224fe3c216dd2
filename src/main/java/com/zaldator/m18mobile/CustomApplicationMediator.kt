package com.zaldator.m18mobile

import android.content.Context

/**
 * Ends the user's session on behalf of a screen that cannot go on (e.g. the login screen when the
 * user declines to change an expired password).
 */
class CustomApplicationMediator {

    /**
     * Logs the account out (LogoutManager: server logout, local account cleared, back to the
     * login screen), then runs onExit when given.
     */
    fun exitApp(context: Context, onExit: (() -> Unit)?) {
        LogoutManager.logout(context)
        onExit?.invoke()
    }

    companion object {
        val instance: CustomApplicationMediator by lazy { CustomApplicationMediator() }
    }
}
