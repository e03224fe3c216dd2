package com.zaldator.m18mobile;

/**
 * The QR web-login screen as ScanLoginPresenter sees it.
 */
public interface QrLoginView extends BaseView {

  String getString(int resId);

  void showLoading();

  void showLoadingMessage(String message);

  void hideLoading();

  void showToastRes(int stringRes);

  void showToastText(String message);

  /** The scanned code was (or was not) accepted by the server. */
  void onQrVerified(boolean isVerified);

  /** The login was confirmed; the screen closes. */
  void onClose();

  /** The login was cancelled; the screen closes. */
  void onFailed();
}
