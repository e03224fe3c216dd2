package com.zaldator.m18mobile;

import androidx.annotation.StringRes;

import com.alibaba.fastjson.JSONObject;

import io.reactivex.disposables.Disposable;

/**
 * What {@link LoginPresenter} asks of the login screen. The toast, loading and dialog members are
 * those of BaseFragment.
 */
public interface LoginView extends BaseView {

    /** The server is not (correctly) set: offers to open the server setting. */
    void onServerInvalid();

    void openForgetPassword();

    void openSettings();

    void openMfaVerify(String loginCode, String password);

    void showRegDeviceEntry(boolean visible);

    void setRegDeviceEnabled(boolean enabled);

    /** Opens the web (SSO) login page at url; key names the pending login. */
    void openSso(String url, String key);

    /** The password has expired: asks for a new one under the server's password rules. */
    void showServerNotice(JSONObject passwordRule);

    void focusLoginCode();

    void focusPassword();

    /** Opens the register device dialog. */
    void close();

    void onLoginSuccess();

    void exitApp();

    String getString(@StringRes int resId);

    void showToastText(String message);

    void showToastRes(@StringRes int stringRes);

    void showMessageDialog(String title, String message);

    void showLoading();

    void showLoadingMessage(String message);

    void showLoadingText(String message, Disposable disposable);

    void hideLoading();
}
