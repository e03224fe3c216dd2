/*
 * Drives a scan-to-login exchange. handleScanResult takes the text after "key=" in the scanned
 * code, normalizes it and sends it to AuthApiClient.getResourceText. encodeCode normalizes the
 * reply the same way, keeps it in encodedCode and tells the view whether it is non-empty. login
 * and cancel then send encodedCode to AuthApiClient.checkUserCode, so they expect a completed scan
 * first. Each request is bound to the view's lifecycle and uses the shared schedulers.
 */
package com.zaldator.m18mobile;

import io.reactivex.disposables.Disposable;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.zxing.Result;
import com.zaldator.m18core.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class ScanLoginPresenter implements QrLoginPresenter {

  public QrLoginView view;
  public String encodedCode;

  public ScanLoginPresenter(QrLoginView view) {
    this.view = view;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
  }

  @Override
  @SuppressLint("checkResult")
  public void handleScanResult(Result result) {
    if (result == null) {
      return;
    }

    String code;
    try {
      // Decoding before re-encoding keeps an already encoded key from being encoded twice:
      // "a%20b", "a+b" and "a b" all become "a+b".
      code = URLEncoder.encode(URLDecoder.decode(extractKey(result), "UTF-8"), "UTF-8");
    } catch (UnsupportedEncodingException e) {
      code = extractKey(result);
    }
    // A missing "key=" or empty scan text yields an empty key, which fails without a request.
    if (TextUtils.isEmpty(code)) {
      view.onQrVerified(false);
      return;
    }

    AuthApiClient.getResourceText(code)
            .compose(view.getLifecycleBinder().createTransformer())
            .compose(Schedulers2.applySchedulers())
            .subscribe(s1 -> encodeCode(s1), new ErrorConsumer() {
              @Override
              public void onError(Throwable throwable) {
                view.onQrVerified(false);
              }
            });

  }

  private void encodeCode(String code) throws Exception {
    try {
      encodedCode = URLEncoder.encode(URLDecoder.decode(code, "UTF-8"), "UTF-8");
    } catch (UnsupportedEncodingException e) {
      encodedCode = code;
    }
    // Verification succeeds whenever the normalized reply text is non-empty.
    view.onQrVerified(!TextUtils.isEmpty(encodedCode));
  }

  @Override
  @SuppressLint("checkResult")
  public void login() {
    // Passing true confirms the login; cancel() passes false and cancels it.
    AuthApiClient.checkUserCode(encodedCode, true)
            .compose(view.getLifecycleBinder().createTransformer())
            .compose(Schedulers2.applySchedulers())
            .doOnSubscribe(disposable -> showLoginProgress(disposable))
            .doOnNext(result -> hideProgress(result))
            .doOnError(e -> onLoginError(e))
            .doFinally(view::hideLoading)
            .subscribe(result -> onLoginResult(result), new ErrorConsumer() {
              @Override
              public void onError(Throwable throwable) {
                view.showToastText(throwable.getMessage());
              }
            });
  }

  private void showLoginProgress(Disposable disposable) throws Exception {
    view.showLoadingMessage(view.getString(R.string.m18core_tip_login_ing));
  }

  private void onLoginError(Throwable throwable) throws Exception {
    view.hideLoading();
  }

  private void hideProgress(Boolean result) throws Exception {
    view.hideLoading();
  }

  private void onLoginResult(Boolean success) throws Exception {
    view.showToastRes(success ? R.string.m18core_message_login_succeed : R.string.m18core_message_login_fail);
    // The screen closes after the toast whether or not login succeeded.
    view.onClose();
  }

  public final String extractKey(Result result) {
    if (!TextUtils.isEmpty(result.getText())) {
      // Everything after the first "key=" up to any next one is returned, so "key=AB&x=1" gives
      // "AB&x=1"; with no marker the result is an empty string.
      String[] lines = result.getText().split("key=");
      return lines.length > 1 ? lines[1] : "";
    }
    return "";
  }

  @Override
  @SuppressLint("checkResult")
  public void cancel() {
    // A reply always ends in view.onFailed, whatever Boolean it carries; errors only hide the
    // loading view.
    AuthApiClient.checkUserCode(encodedCode, false)
            .compose(view.getLifecycleBinder().createTransformer())
            .compose(Schedulers2.applySchedulers())
            .doOnSubscribe(disposable -> onLoginStart(disposable))
            .doFinally(view::hideLoading)
            .doOnNext(result -> onCheckDone(result))
            .doOnError(e -> onCheckError(e))
            .subscribe(result -> onCheckSuccess(result), new ErrorConsumer() {
              @Override
              public void onError(Throwable throwable) {
              }
            });
  }

  private void onLoginStart(Disposable disposable) throws Exception {
    view.showLoading();
  }

  private void onCheckDone(Boolean result) throws Exception {
    view.hideLoading();
  }

  private void onCheckError(Throwable throwable) throws Exception {
    view.hideLoading();
  }

  private void onCheckSuccess(Boolean success) throws Exception {
    view.onFailed();
  }

}
