package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.zaldator.m18core.bean.User;

import okhttp3.ResponseBody;
import retrofit2.Response;
import java.net.HttpURLConnection;

/**
 * Presenter of the settings screen: the logged-in user's name, avatar and server, the staff card
 * (GET staffcard/staffCardPhone/1.0/getStaffCardUrl) and logout.
 */
public class SettingPresenter implements AssistantEbiPresenterBase {

  public SettingView view;
  /** The staff card page of the user; empty while unknown or when the server has none. */
  public String staffCardUrl = "";

  public SettingPresenter(SettingView view) {
    this.view = view;
  }

  public String getUserName() {
    User user = AccountStateHolder.INSTANCE.getUser();
    return user == null ? "" : user.getDesc();
  }

  /** The server the user is logged in to. */
  public String getUserInfo() {
    return AccountProvider.getAccount().getUrl();
  }

  public String getAvatarUrl() {
    User user = AccountStateHolder.INSTANCE.getUser();
    return ServerHelper.buildUserImageUrl(AccountProvider.getAccount().getUrl(), user == null ? 0L : user.getId());
  }

  /**
   * Refreshes the user rows and asks the server for the staff card; the staff-card row is shown
   * only when the server gives a URL.
   */
  @SuppressLint("CheckResult")
  public void loadUserInfo() {
    view.postRefreshUserInfo();
    fetchStaffCardUrl()
        .compose(SchedulerProvider.ioToMain())
        .subscribe(url -> {
          staffCardUrl = url;
          view.setStaffVisible(!TextUtils.isEmpty(url));
        }, new ErrorConsumer() {
          @Override
          public void onError(Throwable throwable) {
            staffCardUrl = "";
            view.setStaffVisible(false);
          }
        });
  }

  @SuppressLint("CheckResult")
  public void onStaffCardClick() {
    if (!TextUtils.isEmpty(staffCardUrl)) {
      view.showStaffCard(staffCardUrl);
      return;
    }
    fetchStaffCardUrl()
        .compose(SchedulerProvider.ioToMain())
        .subscribe(url -> {
          staffCardUrl = url;
          if (!TextUtils.isEmpty(url)) {
            view.showStaffCard(url);
          }
        }, new ErrorConsumer() {
          @Override
          public void onError(Throwable throwable) {
            view.showToastText(throwable.getMessage());
          }
        });
  }

  /** Logs out, first warning about WMS data not yet uploaded. */
  public void logoutUser() {
    LogoutManager.INSTANCE.logoutWithCheck((AppCompatActivity) view.getActivity());
  }

  /** The body of a 200 reply is the staff card URL (blank when there is none). */
  private static io.reactivex.Observable<String> fetchStaffCardUrl() {
    return AuthApiClient.getInstance().getTokenApi().getStaffCardUrl()
        .flatMap(LongRequestClient::checkLongRequest)
        .map(SettingPresenter::parseStaffCardUrl);
  }

  private static String parseStaffCardUrl(Response<ResponseBody> response) throws Exception {
    if (response.code() == HttpURLConnection.HTTP_OK) {
      String url = HttpUtils.getResponseBody(response);
      return url == null ? "" : url.trim();
    }
    ApiErrorParser.throwApiError(response);
    return "";
  }
}
