package com.zaldator.m18mobile;

import android.os.Bundle;

import com.google.zxing.Result;

/**
 * Web login by QR code: the code shown by the ERP server's web page is scanned and checked with the server,
 * then the login is confirmed or cancelled. ScanLoginPresenter implements it.
 */
public interface QrLoginPresenter extends AssistantEbiPresenterBase {

  void onCreate(Bundle savedInstanceState);

  void handleScanResult(Result result);

  void login();

  void cancel();
}
