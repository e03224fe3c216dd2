package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.zxing.Result;
import com.zaldator.m18core.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class ScanLoginPresenter implements IScanLoginPresenter {

  public IScanLoginView view;
  public String encodedCode;

  public ScanLoginPresenter(IScanLoginView view) {
    this.view = view;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
  }

  @Override
  @SuppressLint("checkResult")
  public void onScanResult(Result result) {
    if (result == null) {
      return;
    }

    String code;
    try {
      // Decoding and then re-encoding normalizes the key, so already-encoded and raw keys give the
      // same form. If UTF-8 is reported as unsupported, the raw key is used instead.
      code = URLEncoder.encode(URLDecoder.decode(extractKey(result), "UTF-8"), "UTF-8");
    } catch (UnsupportedEncodingException e) {
      code = extractKey(result);
    }
    // An empty key marks the scan invalid and sends no request.
    if (TextUtils.isEmpty(code)) {
      view.setScanValid(false);
      return;
    }

    AuthApiClient.getResourceText(code)
            .l(view.getLifecycleProvider().bindToLifecycle())
            .l(Schedulers2.applySchedulers())
            .Z(s1 -> encodeCode(s1), new ErrorConsumer() {
              @Override
              public void onError(Throwable throwable) {
                view.setScanValid(false);
              }
            });

  }

  private void encodeCode(String code) throws Exception {
    try {
      // The code returned by the server is stored normalized and used by both confirmLogin and
      // login. The scan counts as valid only when that code is non-empty.
      encodedCode = URLEncoder.encode(URLDecoder.decode(code, "UTF-8"), "UTF-8");
    } catch (UnsupportedEncodingException e) {
      encodedCode = code;
    }
    view.setScanValid(!TextUtils.isEmpty(encodedCode));
  }

  @Override
  @SuppressLint("checkResult")
  public void confirmLogin() {
    // Passing true confirms the login; login() passes false and only checks the code.
    AuthApiClient.checkUserCode(encodedCode, true)
            .l(view.getLifecycleProvider().bindToLifecycle())
            .l(Schedulers2.applySchedulers())
            .C(disposable -> showLoginProgress(disposable))
            .B(result -> hideProgress(result))
            .z(e -> onLoginError(e))
            .x(view::hideLoading)
            .Z(result -> onLoginResult(result), new ErrorConsumer() {
              @Override
              public void onError(Throwable throwable) {
                view.showError(throwable.getMessage());
              }
            });
  }

  private void showLoginProgress(et0 disposable) throws Exception {
    view.showLoading(view.getString(R.string.m18core_tip_login_ing));
  }

  private void onLoginError(Throwable throwable) throws Exception {
    view.hideLoading();
  }

  private void hideProgress(Boolean result) throws Exception {
    view.hideLoading();
  }

  private void onLoginResult(Boolean success) throws Exception {
    view.showToast(success ? R.string.m18core_message_login_succeed : R.string.m18core_message_login_fail);
    view.close();
  }

  public final String extractKey(Result result) {
    if (!TextUtils.isEmpty(result.getText())) {
      // Returns the text between the first "key=" and the next one, if any. For example,
      // "a?key=XYZ" gives "XYZ". Text without "key=" gives an empty string.
      String[] lines = result.getText().split("key=");
      return lines.length > 1 ? lines[1] : "";
    }
    return "";
  }

  @Override
  @SuppressLint("checkResult")
  public void login() {
    AuthApiClient.checkUserCode(encodedCode, false)
            .l(view.getLifecycleProvider().bindToLifecycle())
            .l(Schedulers2.applySchedulers())
            .C(disposable -> onLoginStart(disposable))
            .x(view::hideLoading)
            .B(result -> onCheckDone(result))
            .z(e -> onCheckError(e))
            .Z(result -> onCheckSuccess(result), new ErrorConsumer() {
              // Errors from the check are dropped after the loading indicator is hidden.
              @Override
              public void onError(Throwable throwable) {
              }
            });
  }

  private void onLoginStart(et0 disposable) throws Exception {
    view.showProgress();
  }

  private void onCheckDone(Boolean result) throws Exception {
    view.hideLoading();
  }

  private void onCheckError(Throwable throwable) throws Exception {
    view.hideLoading();
  }

  private void onCheckSuccess(Boolean success) throws Exception {
    view.onCodeChecked();
  }

}
