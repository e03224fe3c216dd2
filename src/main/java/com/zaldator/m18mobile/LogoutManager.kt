/*
 * Signs the current account out of the app. If the account is logged in, logout fires the server
 * logout and the device disconnect calls on the IO scheduler without waiting for them. Whether or
 * not it was logged in, it then broadcasts the logged-out action, blanks and saves the
 * credentials, clears config and account data, opens the login screen and calls
 * finishAllActivities. logoutWithCheck looks for offline WMS data first and, if there is any,
 * shows a non-cancelable dialog instead of logging out. The callback field holds that dialog's
 * dismiss action and is reset to null when the dialog is dismissed.
 */
package com.zaldator.m18mobile

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.zaldator.m18base.model.ModuleNode
import com.zaldator.m18core.R
import com.zaldator.m18core.activity.LoginActivity
import com.zaldator.m18core.bean.Account
import com.zaldator.m18core.bean.LogoutCheckResult
import io.reactivex.schedulers.Schedulers

object LogoutManager {
    var callback: (() -> Unit)? = null

    @SuppressLint("checkResult")
    fun logout(mContext: Context) {
        val account = AccountProvider.getAccount()
        // Server calls happen only for a logged-in account, but the local cleanup below runs in
        // every state.
        if (account.state == Account.State.LOGIN) {
            // 调用登出接口
            AuthApiClient.logout().subscribeOn(Schedulers.io()).subscribe(
                { result ->
                    ServerHelper.clearSettings()
                },
                object : ErrorConsumer() {
                    // Server logout failures are only printed, and the local logout has already
                    // gone ahead since the call is not awaited.
                    override fun onError(throwable: Throwable) {
                        throwable.printStackTrace()
                    }
                }
            )

            val devicecode = PreferenceHelper.getPrefsStore(mContext).refCode
            // The device disconnect call is made only when a ref code is stored.
            if (devicecode.isNotEmpty()) {
                // 调用Ref Code登出接口
                TransactionApi.disconnectDevice(PreferenceHelper.getPrefsStore(mContext).refCode).subscribeOn(
                    Schedulers.io()
                ).subscribe(
                    {
                        // The saved token is blanked only once the disconnect succeeds.
                        PreferenceHelper.setSavedToken(mContext, "")
                    },
                    object : ErrorConsumer() {
                        // Disconnect failures are swallowed, so the saved token is left as it was.
                        override fun onError(throwable: Throwable) {
                            // errors of this call are ignored
                        }
                    }
                )
            }
        }

        LocalBroadcastHelper.send(mContext, Intent("m18.inner.action.loggedOut"))
        // The account is saved in LOGOUT state with an empty login code and password, so the
        // stored credentials can't be reused.
        account.state = Account.State.LOGOUT
        account.loginCode = ""
        account.password = ""
        AccountStore.saveAccount(mContext, account)
        AppConfigManager.getConfig().clear()

        AccountCleanup.clear(mContext, account)

        // 跳转到登录页面
        startLoginActivity(mContext)

        AppUtils.finishAllActivities()
    }

    fun logoutWithCheck(activity: AppCompatActivity) {
        val logoutCheckResult = buildCheckResult()
        when {
            logoutCheckResult.isExistWmsOfflineData -> showWmsDataWarning(activity)
            else -> logout(activity)
        }
    }

    fun buildCheckResult(): LogoutCheckResult {
        return LogoutCheckResult().apply {
            isExistWmsOfflineData = AppConfigManager.getConfig().hasWmsOfflineData()
        }
    }

    fun showWmsDataWarning(activity: AppCompatActivity) {
        // If the WMS capture module is not found, this returns without showing a dialog and
        // without logging out.
        val module = AccountProvider.findModule(ModuleNode.WMS_DATA_CAPTURE) ?: return

        // No dialog is shown on an activity that is finishing or destroyed.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }

        val dialogBuilder = DialogBuilder().apply { actions.add { it.apply {
            title(text = MobileModuleHelper.getLocalizedName(module))
            message(R.string.m18core_warning_wms_data_clear_in_lougout)

            // The positive button keeps the user logged in and opens WMS capture, and only the
            // negative button logs out.
            positiveButton(R.string.m18core_button_goto_wms_data_capture) {
                MobileModuleHelper.openModule(activity, module, null)
            }
            negativeButton(R.string.m18core_label_logout) {
                logout(activity)
            }
            cancelable(false)
            dismissAction = {
                callback = null
            }
        } } }

        // Stores the shown dialog's dismiss action in callback, and the dismissAction above clears
        // it again.
        callback = DialogDismissHelper.toDismissAction(dialogBuilder.showInActivity(activity))
    }

    fun startLoginActivity(context: Context) {
        val intent = Intent(context, LoginActivity::class.java)
        // NEW_TASK is needed because the context may not be an Activity, and Android requires this
        // flag to start an activity from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
