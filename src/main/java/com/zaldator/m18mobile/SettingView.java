package com.zaldator.m18mobile;

import androidx.fragment.app.FragmentActivity;

/**
 * The settings screen as SettingPresenter sees it.
 */
public interface SettingView extends BaseView {

  FragmentActivity getActivity();

  void showToastText(String message);

  /** Shows or hides the staff-card row. */
  void setStaffVisible(boolean visible);

  /** Opens the staff card page at the given URL. */
  void showStaffCard(String url);

  /** Fills the user name, server and theme rows again (on the UI thread). */
  void postRefreshUserInfo();
}
