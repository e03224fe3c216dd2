package com.zaldator.m18mobile;

import com.alibaba.fastjson.JSONObject;

/**
 * The change-password screen as PasswordPresenter sees it.
 */
public interface PasswordView extends BaseView {

  String getString(int resId);

  void showLoadingMessage(String message);

  void hideLoading();

  void showToastText(String message);

  void showOldPasswordError(String message);

  void showNewPasswordError(String message);

  void showRetypePasswordError(String message);

  /** The password was changed. */
  void showSaveSuccess();

  /** The server's password rules (passwordRequired, passwordMinLength, letterMinLength ...). */
  void setPasswordPolicy(JSONObject passwordPolicy);
}
