package com.zaldator.m18mobile;

/**
 * What the login screen asks of its presenter (implemented by {@link LoginPresenter}).
 */
public interface LoginContract extends AssistantEbiPresenterBase {

    void login(String loginCode, String password, String mfaToken, boolean domainLogin);

    void loginWithSso();

    /** Starts waiting for the result of the web (SSO) login that runs under the given key. */
    void saveWebLoginUserCode(String userCode);

    String getSavedLoginCode();

    String getSavedPassword();

    /** URL of the logo of the current server, or "" when no server is set. */
    String getAppLogo();

    boolean isRegisterDeviceEnabled();

    void onSettingClick();

    void onRegisterDeviceClick();

    void onForgotPasswordClick();

    void registerDevice(String loginCode, String remarks);

    void applyResetPassword(String loginCode);

    void changePassword(String oldPassword, String newPassword, String retypePassword);

    boolean isTermAgreed();

    void agreeTerm();

    boolean needServerSetup();

    void reloadConfig();

    void refreshView();
}
