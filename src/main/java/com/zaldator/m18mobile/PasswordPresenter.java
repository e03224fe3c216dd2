package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.zaldator.m18core.R;

/**
 * Presenter of the change-password screen: loads the server's password rules
 * (GET mobileAppSetting/wsGetPasswordRequiredSetup, AuthApiClient.getServerNotice) and changes the password
 * (PUT cawLogin/changePassword).
 */
public class PasswordPresenter implements PurchaseOrderView {

  public PasswordView view;

  public PasswordPresenter(PasswordView view) {
    this.view = view;
  }

  /** Loads the password rules; without them no policy check runs. */
  @Override
  @SuppressLint("CheckResult")
  public void onRefresh() {
    AuthApiClient.getServerNotice()
        .compose(SchedulerProvider.ioToMain())
        .subscribe(policy -> view.setPasswordPolicy(policy), new ErrorConsumer() {
          @Override
          public void onError(Throwable throwable) {
            view.setPasswordPolicy(null);
          }
        });
  }

  /**
   * Checks the three fields, then asks the server to change the password. The arguments are the
   * old, new and retyped passwords.
   */
  @Override
  @SuppressLint("CheckResult")
  public void showDialog(String oldPassword, String newPassword, String retypePassword) {
    if (TextUtils.isEmpty(oldPassword)) {
      view.showOldPasswordError(view.getString(R.string.m18core_error_old_pwd_empty));
      return;
    }
    if (TextUtils.isEmpty(newPassword)) {
      view.showNewPasswordError(view.getString(R.string.m18core_error_new_pwd_empty));
      return;
    }
    if (!newPassword.equals(retypePassword)) {
      view.showRetypePasswordError(view.getString(R.string.m18core_error_new_pwd_difference));
      return;
    }
    // Both passwords go out hashed with the server's login algorithm, as at login.
    AuthApiClient.getPasswordAlgorithm()
        .onErrorReturn(LoginPresenter::fallbackEmptyJson)
        .flatMap(info -> AuthApiClient.changePassword(LoginPresenter.hashPassword(oldPassword, info),
            LoginPresenter.hashPassword(newPassword, info)))
        .compose(SchedulerProvider.ioToMain())
        .doOnSubscribe(disposable -> view.showLoadingMessage(view.getString(R.string.m18base_saving)))
        .doFinally(view::hideLoading)
        .subscribe(success -> {
          if (success) {
            view.showSaveSuccess();
          }
        }, new ErrorConsumer() {
          @Override
          public void onError(Throwable throwable) {
            view.showToastText(throwable.getMessage());
          }
        });
  }
}
