/*
 * Common base for the app's activities. It forces the LocaleUtil locale into the resources on
 * attach and again on start, and hides the soft keyboard when a touch lands outside a focused
 * EditText. On create it joins the ActivityStack registry, or, when that registry reports state 0,
 * it reroutes to the launcher and finishes. A single loading dialog is tracked through the dismiss
 * action in loadingDismiss, so each show call first closes the previous one. askPermission and
 * onRequestPermissionsResult share request code 1000, and the pending callback is held in a field
 * until the result arrives.
 */
package com.zaldator.m18base.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.zaldator.m18base.R;
import com.zaldator.m18mobile.SoftKeyboardHelper;
import com.zaldator.m18mobile.ActivityStack;
import com.zaldator.m18mobile.BaseFragment2;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.DialogDismissHelper;
import com.zaldator.m18mobile.FileOpenUtil;
import com.zaldator.m18mobile.SnackBarUtils;
import com.zaldator.m18mobile.LocaleUtil;
import com.zaldator.m18mobile.ToastUtils;
import com.zaldator.macsdk.base.MacActivity;
import com.alibaba.android.arouter.launcher.ARouter;
import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends MacActivity {
  /**
   * Last loading dialog built; every showLoadingDialog overload replaces it.
   */
  private DialogBuilder dialog;
  /**
   * Closes the most recently shown loading dialog. It is null until the first show and is never
   * reset afterwards.
   */
  private Function0<Unit> loadingDismiss;

  /**
   * Callback waiting for the request sent with code 1000. It is set only when a request is
   * actually sent and is cleared after any permission result.
   */
  private PermissionCallback callback;

  /**
   * In the shown code both methods always receive an empty list, so callers learn only the
   * outcome, not which permissions it concerns.
   */
  public interface PermissionCallback {
    void onGranted(List<String> permissions);
    void onDenied(List<String> permissions);
  }

  @Override
  @LayoutRes
  public abstract int onBindLayoutID();

  @Override
  public abstract void initBehavior(@Nullable Bundle savedInstanceState);


  @Override
  public void attachBaseContext(Context context) {
    super.attachBaseContext(context);
    Resources resources = getResources();
    Configuration configuration = resources.getConfiguration();
    configuration.locale = LocaleUtil.getLocale();
    resources.updateConfiguration(configuration, resources.getDisplayMetrics());
  }


  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Only the start of a gesture is checked, so moves and lifts never trigger hiding.
    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
      View v = getCurrentFocus();
      if (isShouldHideInput(v, ev)) {
        // Hiding is posted 50 ms later on the main looper rather than done inline. The event still
        // goes on to super, so the touched view receives it normally.
        new Handler(Looper.getMainLooper()).postDelayed(() -> SoftKeyboardHelper.hideSoftInput(this), 50);
      }
    }
    return super.dispatchTouchEvent(ev);
  }

  // True when the focused view is an EditText and the touch falls outside it.
  public boolean isShouldHideInput(View view, MotionEvent ev) {
    // Any other focused view, or none (null fails instanceof), keeps the keyboard. Edges count as
    // outside: for an EditText at window left 100 and width 200, a touch inside its vertical band
    // at raw X 150 keeps the keyboard, but X 100 or X 300 hides it.
    if ((view instanceof EditText)) {
      int[] l = {0, 0};
      view.getLocationInWindow(l);
      int left = l[0];
      int top = l[1];
      int bottom = top + view.getHeight();
      int right = left + view.getWidth();
      boolean y = ev.getRawX() > left && ev.getRawX() < right;
      boolean x = ev.getRawY() > top && ev.getRawY() < bottom;
      return !(x && y);
    }
    return false;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // In this branch the activity finishes without being added to ActivityStack. State is set to
    // 1, so activities created later take the registering branch.
    if (ActivityStack.getInstance().getState() == 0) {
      // No app state yet: start again from the launcher.
      ARouter.getInstance().build("/m18mobile/LauncherActivity")
          .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
          .navigation(getApplicationContext());
      finish();
      ActivityStack.getInstance().setState(1);
    } else {
      WeakReference<BaseActivity> reference = new WeakReference<>(this);
      // Registered under its class name; onDestroy removes it again.
      ActivityStack.getInstance().addActivity(getClass().getName(), reference.get());
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Re-applies the LocaleUtil locale every time the activity becomes visible, not only on
    // attach.
    LocaleUtil.applyLocale(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    hideSoftInput();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Leaves the default EventBus and the ActivityStack registry once the base teardown has run.
    EventBus.getDefault().unregister(this);
    ActivityStack.getInstance().removeActivity(this);
  }

  public void showLoadingDialog() {
    // Closing any earlier loading dialog first leaves only one dialog tracked by loadingDismiss;
    // the other overloads do the same.
    if (loadingDismiss != null) {
      loadingDismiss.invoke();
    }

    // This variant's Back button finishes the whole activity, not just the dialog.
    dialog = new DialogBuilder()
        .progressRes(R.string.m18base_loading)
        .cancelOnTouchOutside(false)
        .positiveResWithCallback(R.string.m18base_btn_back,
            b -> finish());

    loadingDismiss = DialogDismissHelper.toDismissAction(dialog.showInActivity(this));
  }

  public void showLoadingDialog(String message) {
    if (loadingDismiss != null) {
      loadingDismiss.invoke();
    }

    // There is no button and outside touches do not cancel it, so the caller must close it with
    // hideLoadingDialog.
    dialog = new DialogBuilder()
        .progressText(message)
        .cancelOnTouchOutside(false);

    loadingDismiss = DialogDismissHelper.toDismissAction(dialog.showInActivity(this));
  }

  public void showLoadingDialog(Disposable disposable) {
    if (loadingDismiss != null) {
      loadingDismiss.invoke();
    }

    // Back disposes the given work and closes the dialog while the activity stays open. A null
    // disposable just closes the dialog.
    dialog = new DialogBuilder()
        .progressRes(R.string.m18base_loading)
        .cancelOnTouchOutside(false)
        .positiveResWithCallback(R.string.m18base_btn_back, b -> cancelLoading(disposable));

    loadingDismiss = DialogDismissHelper.toDismissAction(dialog.showInActivity(this));
  }

  public void showLoadingDialog(String message, Disposable disposable) {
    if (loadingDismiss != null) {
      loadingDismiss.invoke();
    }

    dialog = new DialogBuilder()
        .progressText(message)
        .cancelOnTouchOutside(false)
        .positiveResWithCallback(R.string.m18base_btn_back, b -> cancelLoading(disposable));

    loadingDismiss = DialogDismissHelper.toDismissAction(dialog.showInActivity(this));
  }

  /**
   * The loading dialog's Back button: disposes the running work, if any, and closes the dialog.
   */
  private void cancelLoading(Disposable disposable) {
    if (disposable != null) {
      disposable.dispose();
    }
    hideLoadingDialog();
  }

  public void hideLoadingDialog() {
    // Does nothing before the first show; afterwards it re-invokes the latest dismiss action.
    if (loadingDismiss != null) {
      loadingDismiss.invoke();
    }
  }

  public void showSoftInput() {
    SoftKeyboardHelper.showSoftInput(this);
  }

  public void hideSoftInput() {
    SoftKeyboardHelper.hideSoftInput(this);
  }

  public void showToast(@StringRes int stringRes) {
    ToastUtils.showStringRes(getApplication(), stringRes);
  }

  public void showToast(String message) {
    ToastUtils.showText(getApplication(), message);
  }

  public void showSnackBar(@StringRes int stringRes) {
    SnackBarUtils.showStringRes(this, stringRes);
  }

  public void showSnackBar(String message) {
    // Null or empty messages are dropped rather than shown as a blank snackbar.
    if (message != null && !message.isEmpty()) {
      SnackBarUtils.showText(this, message);
    }
  }

  public void showCommonDialog(String content, String okButtonTxt) {
    new DialogBuilder()
        .titleText(content)
        .messageText(okButtonTxt)
        .positiveRes(R.string.m18base_btn_confirm)
        .showInActivity(this);
  }

  public void showHandleFileDialog(File file) {
    FileOpenUtil.showFileHandleDialog(this, file);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Only the first grant result decides. When two permissions are asked and only the first is
    // granted, onGranted is still called.
    if (requestCode == 1000) {
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        if (callback != null) {
          callback.onGranted(new ArrayList<>());
        }
      } else {
        if (callback != null) {
          callback.onDenied(new ArrayList<>());
        }
      }
    }
    // Cleared for every request code, so a result for any other code also drops the pending
    // callback.
    callback = null;
  }

  public void askPermission(PermissionCallback callback, String... permissions) {
    // An empty permissions array leaves this true, so onGranted is called at once and no request
    // is sent.
    boolean isGranted = true;
    for (String p : permissions) {
      // A single missing permission is enough to send the whole array to requestPermissions.
      if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
        isGranted = false;
      }
    }

    if (isGranted) {
      callback.onGranted(new ArrayList<>());
    } else {
      // Stored before the request is sent. A second ask before the result arrives overwrites the
      // first callback.
      this.callback = callback;
      requestPermissions(permissions, 1000);
    }
  }

  public void askStoragePermission(PermissionCallback callback) {
    askPermission(callback, Manifest.permission.WRITE_EXTERNAL_STORAGE);
  }

  public void closeFragment(String fragmentTag) {
    Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
    // An unknown tag gives null, which fails instanceof, so nothing happens; fragments that are
    // not BaseFragment2 are ignored too.
    if (fragment instanceof BaseFragment2) {
      getMacFragmentDelegate().hideFragment(getSupportFragmentManager(),
          (BaseFragment2) fragment);
    }
  }
}
