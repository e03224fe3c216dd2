/*
 * Base for fragments hosted by a BaseActivity. It is registered with EventBus from onCreate to
 * onDestroy, hides the soft keyboard on every resume and stop, and turns onHiddenChanged into the
 * onFragmentShown and onFragmentHidden hooks. The toast, snackbar, loading, keyboard, permission
 * and dialog helpers cast the host to BaseActivity and forward to it, and do nothing while no host
 * is attached. The fragment navigation helpers pass the host's support fragment manager to the
 * inherited BaseFragment2 methods.
 */
package com.zaldator.m18base.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.zaldator.m18mobile.BaseFragment2;
import com.zaldator.m18mobile.NullEvent;
import com.zaldator.m18mobile.LocaleUtil;

import java.io.File;

import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends BaseFragment2 {
  /**
   * Set once in onCreate from getContext and not updated afterwards.
   */
  public Context context;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    context = getContext();
    super.onCreate(savedInstanceState);
    // Registered after super.onCreate and unregistered before super.onDestroy, so the two calls
    // pair up inside the base lifecycle.
    EventBus.getDefault().register(this);
    LocaleUtil.applyLocale(context);
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onResume() {
    // The keyboard is closed on both resume and stop, each time before the base class runs.
    hideInput();
    super.onResume();
  }

  @Override
  public void onStop() {
    hideInput();
    super.onStop();
  }

  @Override
  public void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (!hidden) {
      onFragmentShown();
    } else {
      onFragmentHidden();
    }
  }

  public void onFragmentShown() {}

  public void onFragmentHidden() {}

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onNullEvent(NullEvent fragmentEvent) {

  }

  public void showToastRes(@StringRes int stringRes) {
    // The cast throws ClassCastException if the host is not a BaseActivity; a null host skips the
    // call. Each forwarding helper below follows the same pattern.
    BaseActivity activity = (BaseActivity) getHostActivity();
    if (activity != null) {
      activity.showToast(stringRes);
    }
  }

  public void showToastText(String message) {
    BaseActivity activity = (BaseActivity) getHostActivity();
    if (activity != null) {
      activity.showToast(message);
    }
  }

  public void showSnackBarRes(@StringRes int stringRes) {
    BaseActivity activity = (BaseActivity) getHostActivity();
    if (activity != null) {
      activity.showSnackBar(stringRes);
    }
  }

  public void showSnackBarText(String message) {
    BaseActivity activity = (BaseActivity) getHostActivity();
    if (activity != null) {
      activity.showSnackBar(message);
    }
  }

  public void showLoading() {
    BaseActivity activity = (BaseActivity) getHostActivity();
    if (activity != null) {
      activity.showLoadingDialog();
    }
  }

  public void showLoadingMessage(String message) {
    BaseActivity activity = (BaseActivity) getHostActivity();
    if (activity != null) {
      activity.showLoadingDialog(message);
    }
  }

  public void showLoadingWith(Disposable disposable) {
    BaseActivity activity = (BaseActivity) getHostActivity();
    if (activity != null) {
      activity.showLoadingDialog(disposable);
    }
  }

  public void showLoadingText(String message, Disposable disposable) {
    BaseActivity activity = (BaseActivity) getHostActivity();
    if (activity != null) {
      activity.showLoadingDialog(message, disposable);
    }
  }

  public void hideInput() {
    BaseActivity activity = (BaseActivity) getHostActivity();
    if (activity != null) {
      activity.hideSoftInput();
    }
  }

  public void hideLoading() {
    BaseActivity activity = (BaseActivity) getHostActivity();
    if (activity != null) {
      activity.hideLoadingDialog();
    }
  }

  public void showFragment(int containerViewID, BaseFragment2 hide, BaseFragment2 show) {
    // Each navigation helper does nothing while detached. It passes the host activity's fragment
    // manager, not this fragment's child manager.
    if (getHostActivity() != null) {
      replaceFragment(containerViewID, getHostActivity().getSupportFragmentManager(), hide, show);
    }
  }

  public void addFragmentWithTag(int containerViewID, BaseFragment2 show, String tag) {
    if (getHostActivity() != null) {
      addFragmentByTag(containerViewID, getHostActivity().getSupportFragmentManager(), show, tag);
    }
  }

  public void addFragment(int containerViewID, BaseFragment2 bottom, BaseFragment2 top) {
    if (getHostActivity() != null) {
      addFragment(containerViewID, getHostActivity().getSupportFragmentManager(), bottom, top);
    }
  }

  public void switchToFragment(int containerViewID, BaseFragment2 hide, BaseFragment2 show) {
    if (getHostActivity() != null) {
      switchFragment(containerViewID, getHostActivity().getSupportFragmentManager(), hide, show);
    }
  }

  public void closeSelf() {
    if (getHostActivity() != null) {
      // Passes this fragment itself to detachFragment on the host's manager.
      detachFragment(getHostActivity().getSupportFragmentManager(), this);
    }
  }

  public void closeFragmentByTag(String tag) {
    if (getHostActivity() != null) {
      popBackStackTo(getHostActivity().getSupportFragmentManager(), tag);
    }
  }

  /**
   * @param callback to get the authorize result.
   * @param permissions the permissions to ask for.
   */
  public void askPermission(BaseActivity.PermissionCallback callback, String... permissions) {
    BaseActivity activity = (BaseActivity) getHostActivity();
    if (activity != null) {
      activity.askPermission(callback, permissions);
    }
  }

  /**
   * @param file show the dialog with this file.
   */
  public void showFileDialog(File file) {
    BaseActivity activity = (BaseActivity) getHostActivity();
    if (activity != null) {
      // Re-apply the app locale before the dialog is shown.
      DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
      // This Configuration is modified in place, so the new locale stays set for anything that
      // reads these resources afterwards.
      Configuration configuration = activity.getResources().getConfiguration();
      configuration.locale = LocaleUtil.getLocale();
      activity.getResources().updateConfiguration(configuration, displayMetrics);

      activity.showHandleFileDialog(file);
    }
  }

  public void showMessageDialog(String content, String button) {
    BaseActivity activity = (BaseActivity) getHostActivity();
    if (activity != null) {
      activity.showCommonDialog(content, button);
    }
  }
}
