/*
 * Reacts to an expired login token by showing one of three dialogs and retrying the login.
 * handleTokenExpired marks the account expired, runs the logout callback and chooses a dialog. If
 * WMS offline data exists, the user gets a password re-login dialog; otherwise they get a plain
 * expiry notice that leads only to logout. The re-login dialog feeds doLogin. doLogin reopens the
 * re-login dialog on most failures, or asks for an MFA code on MfaApiException and then calls
 * doLogin again. The shared reLoginShowing flag is set whenever one of these dialogs opens and
 * cleared by each dialog's dismissAction, so repeated expiry events do not stack dialogs.
 */
package com.zaldator.m18mobile

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.appcompat.widget.AppCompatTextView
import com.zaldator.m18core.R
import com.zaldator.m18core.bean.Account
import com.zaldator.m18networks.networkSetting.model.MfaApiException
import com.rengwuxian.materialedittext.MaterialEditText

/**
 * 统一会话管理器，用于处理 Token 过期和重新登录逻辑
 */
object SessionManager {

    /**
     * 是否正在显示重新登录框
     */
    var reLoginShowing = false

    /**
     * 标记是否有WMS离线数据
     */
    private var hasWmsOfflineData = false

    /**
     * 处理Token过期事件
     */
    fun handleTokenExpired() {

        // When expiry is ignored, nothing changes: the account state, the callback and the dialogs
        // are all skipped.
        if (AccountProvider.isTokenExpiredIgnored()) {
            return
        }

        // The state is updated and the callback runs before the reLoginShowing check, so every
        // expiry event takes effect even while a dialog is already open.
        AccountStateHolder.getAccount().state = Account.State.TOKEN_EXPIRED
        LogoutManager.callback?.invoke()

        // A dialog already on screen covers this event; returning here avoids opening a second
        // dialog on top of it.
        if (reLoginShowing) return

        // 如果有 WMS 离线数据，显示重新登录界面，否则显示普通的过期提示
        hasWmsOfflineData = LogoutManager.buildCheckResult().isExistWmsOfflineData
        if (hasWmsOfflineData) {
            showReLoginDialog()
        } else {
            showSessionExpiredDialog()
        }

    }

    /**
     * 尝试重新登录
     *
     * @param password 登录密码
     * @param mfaCode  MFA 验证码
     */
    @SuppressLint("checkResult")
    private fun doLogin(password: String, mfaCode: String) {

        // If there is no current activity, or the app is in the background, the login is silently
        // abandoned and no dialog is shown.
        val activity = AppUtils.getCurrentActivity() ?: return

        if (!ActivityLifecycleTracker.isForeground() || activity.isFinishing) {
            return
        }

        val progressDialog = ConfirmDialog(activity)

        progressDialog.progress(messageRes = R.string.m18core_logining)
        // Clears the shared flag when the progress dialog closes, so a later expiry can show a
        // dialog again.
        progressDialog.dismissAction = { reLoginShowing = false }

        // Only the password and MFA code come from the user; the login code and refresh token are
        // reused from the stored account.
        val oldAccount = AccountProvider.getAccount()
        val stateFlag = AccountStateHolder.isDomainLogin()

        val loginObs = LoginSessionHelper.loginWithPhone(
                activity,
                oldAccount.loginCode,
                password,
                oldAccount.refreshToken,
                mfaCode,
                stateFlag,
        )

        // Subscribing sets the flag and shows the progress dialog. Cancelling that dialog disposes
        // the request, which triggers doOnDispose and reopens the re-login dialog with the same
        // password filled in.
        loginObs.observeOn(Schedulers2.mainThread())
                .doOnSubscribe { disposable ->
                    reLoginShowing = true
                    // 取消进度框时中止登录请求
                    progressDialog.setOnCancelListener { disposable.dispose() }
                    progressDialog.show()
                }
                .doOnDispose { progressDialog.dismiss(); showReLoginDialog(password) }
                .doOnNext { progressDialog.dismiss() }
                .doOnError { progressDialog.dismiss() }
                .observeOn(Schedulers2.mainThread())
                .subscribe({ it.isPwdExpired }, object : com.zaldator.m18mobile.ErrorConsumer() {
                    override fun onError(t: Throwable) {
                        // On an MFA challenge, the code dialog keeps the password in its callback,
                        // so the user does not type it again. Any other error reopens the re-login
                        // dialog with the password filled in and the error message shown on the
                        // field.
                        if (t is MfaApiException) {
                            showMfaDialog(password)
                        } else {
                            showReLoginDialog(
                                    preFillPassword = password, // 作为密码预填充
                                    errorMessage = t.message
                            )
                        }
                    }
                })
    }

    /**
     * 显示会话过期提示框
     */
    private fun showSessionExpiredDialog() {
        // Every dialog method needs a foreground activity that is not finishing. If none exists,
        // it returns without setting reLoginShowing, so the next expiry event tries again.
        val activity = AppUtils.getCurrentActivity() ?: return

        if (!ActivityLifecycleTracker.isForeground() || activity.isFinishing) {
            return
        }

        val dialog = ConfirmDialog(activity)
        reLoginShowing = true
        dialog.title(R.string.m18core_title_session_expired)
        dialog.message(R.string.m18core_message_re_login)
        dialog.positiveButton(R.string.m18base_btn_confirm) { LogoutManager.logout(activity) }
        // The dialog cannot be cancelled, so confirming and logging out is the only way to close
        // it.
        dialog.cancelable(false)
        dialog.dismissAction = { reLoginShowing = false }
        dialog.show()
    }

    /**
     * 显示MFA验证码对话框
     */
    private fun showMfaDialog(password: String) {
        val activity = AppUtils.getCurrentActivity() ?: return

        if (!ActivityLifecycleTracker.isForeground() || activity.isFinishing) {
            return
        }

        val dialog = ConfirmDialog(activity)
        reLoginShowing = true
        dialog.title(R.string.m18core_label_mfa_code)
        dialog.message(R.string.m18core_message_enter_mfa_code)
        // Empty input is not accepted, and the callback runs only when the positive button is
        // pressed. It retries doLogin with the remembered password and the typed code.
        DialogFieldHelper.input(
                dialog,
                waitForPositiveButton = true,
                allowEmptyInput = false,
                callback = { _, text ->
                    doLogin(password, text.toString())
                }
        )
        dialog.positiveButton(R.string.m18base_btn_confirm)
        // Cancel has no handler of its own; dismissAction clears the flag, and the account stays
        // expired until the next expiry event.
        dialog.negativeButton(R.string.m18base_btn_cancel)
        dialog.dismissAction = { reLoginShowing = false }
        dialog.show()
    }

    /**
     * 显示会话过期重新登录对话框
     *
     * @param errorMessage 错误信息，用于在重新登录时显示
     * @param preFillPassword 预填充的密码，用于用户输入错误后提供默认值
     */
    private fun showReLoginDialog(
            preFillPassword: CharSequence? = null,
            errorMessage: CharSequence? = null
    ) {
        val activity = AppUtils.getCurrentActivity() ?: return

        if (!ActivityLifecycleTracker.isForeground() || activity.isFinishing) {
            return
        }

        val dialog = ConfirmDialog(activity)
        reLoginShowing = true
        dialog.title(R.string.m18core_title_session_expired)
        // The custom layout must be attached before it is read. The !! lookups below assume it
        // contains tv_message and met_password.
        CustomViewDialog.show(dialog, R.layout.m18core_dialog_re_login)
        dialog.let { confirmDialog ->
            val customLayout = CustomViewDialog.getCustomView(confirmDialog)
            val tvMessage = customLayout.findViewById<AppCompatTextView>(R.id.tv_message)!!
            tvMessage.setText(R.string.m18core_waring_relogin_for_wms_data)

            val metPassword = customLayout.findViewById<MaterialEditText>(R.id.met_password)!!
            metPassword.setHint(R.string.m18base_hint_password)
            if (preFillPassword != null) {
                metPassword.setText(preFillPassword)
            }
            if (errorMessage != null) {
                metPassword.error = errorMessage
            }
        }
        // The field is read when the button is clicked. A blank field opens a fresh dialog with
        // the password-empty error and sends no request.
        dialog.positiveButton(R.string.m18core_button_re_login) { confirmDialog ->
            val customLayout = CustomViewDialog.getCustomView(confirmDialog)
            val metPassword =
                    customLayout.findViewById<MaterialEditText>(R.id.met_password)!!
            val userInputPassword = metPassword.text
            if (TextUtils.isEmpty(userInputPassword)) {
                // 密码为空，显示错误提示
                showReLoginDialog(
                        preFillPassword = null,
                        errorMessage = activity.getString(R.string.m18base_error_password_empty),
                )
            } else {
                // The first attempt sends an empty MFA code. If the server demands one,
                // MfaApiException leads to the MFA dialog.
                doLogin(userInputPassword.toString(), "")
            }
        }
        dialog.negativeButton(R.string.m18core_label_logout) { LogoutManager.logout(activity) }
        // The dialog cannot be cancelled, so the user must either retry the login or log out.
        dialog.cancelable(false)
        dialog.dismissAction = { reLoginShowing = false }
        dialog.show()
    }
}
