/*
 * Scans a QR code with a camera ScanView to approve a browser login. Each scan result goes to the
 * QrLoginPresenter. The onQrVerified callback then either swaps the scanner for the login/cancel
 * panel or shows an error dialog, and confirming that dialog resumes scanning. Login and cancel
 * taps go to the presenter, onClose and onFailed leave the screen, and onStop releases the camera.
 */
package com.zaldator.m18core.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.zxing.Result;
import com.zaldator.m18base.custom.view.ScanView;
import com.zaldator.m18core.R;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.QrLoginPresenter;
import com.zaldator.m18mobile.QrLoginView;

public class QrScannerFragment extends MediaPickerFragment implements QrLoginView {

  @BindView(R.id.iv_back)
  public ImageView ivBack;

  @BindView(R.id.scanner_view)
  public ScanView scannerView;

  @BindView(R.id.rl_browser_login)
  public RelativeLayout rlBrowserLogin;

  @BindView(R.id.tv_login)
  public TextView tvLogin;

  @BindView(R.id.tv_cancel)
  public TextView tvCancel;

  @BindView(R.id.iv_text)
  public TextView ivText;

  public QrLoginPresenter presenter;

  @Override
  public int getLayoutId() {
    return R.layout.m18core_fragment_qr_login;
  }

  @SuppressLint("StringFormatInvalid")
  @Override
  public void initPresenterView() {
    ivBack.setOnClickListener(this::onBackClick);
    // The package name picks the product name passed into the label format: a package containing
    // "m18" gets "M18", any other gets "aiM18".
    if (context.getPackageName().contains("m18")) {
      ivText.setText(getString(R.string.m18core_label_web_m18_login, "M18"));
    } else {
      ivText.setText(getString(R.string.m18core_label_web_m18_login, "aiM18"));
    }
    tvLogin.setOnClickListener(this::onLoginClick);
    tvCancel.setOnClickListener(this::onCancelClick);
    scannerView.setOnScanDataListener(new ScanView.OnScanDataListener() {
      @Override
      public void onScanResult(Result data) {
        presenter.handleScanResult(data);
      }
    });
    // The screen starts in scanning mode, with the scanner shown and the browser-login panel
    // hidden; showBrowserLogin reverses this.
    scannerView.setVisibility(View.VISIBLE);
    rlBrowserLogin.setVisibility(View.GONE);
  }

  private void onBackClick(View v) {
    allowsBackPress();
  }

  private void onLoginClick(View v) {
    presenter.login();
  }

  private void onCancelClick(View v) {
    presenter.cancel();
  }


  @Override
  public QrLoginPresenter getPresenter() {
    return presenter;
  }

  @Override
  public void onQrVerified(boolean isVerified) {
    if (isVerified) {
      showBrowserLogin();
    } else {
      new DialogBuilder()
          .messageRes(R.string.m18core_error_invalid_qr_code)
          .positiveResWithCallback(R.string.m18base_btn_confirm, this::onInvalidQrConfirm)
          .showInFragment(this);
    }
  }

  private void onInvalidQrConfirm(ConfirmDialog dialog) {
    // resetScanning lets the scanner deliver a new result after a rejected code.
    startScan();
  }

  public final void startScan() {
    scannerView.resetScanning();
  }

  @Override
  public void onClose() {
    allowsBackPress();
  }

  public final void showBrowserLogin() {
    scannerView.setVisibility(View.GONE);
    rlBrowserLogin.setVisibility(View.VISIBLE);
  }

  @Override
  public void onStop() {
    super.onStop();
    // The camera is released on every stop, after the base class has run its own onStop.
    scannerView.releaseCamera();
  }

  @Override
  public void onFailed() {
    allowsBackPress();
  }

  public void setPresenter(QrLoginPresenter presenter) {
    this.presenter = presenter;
  }
}
