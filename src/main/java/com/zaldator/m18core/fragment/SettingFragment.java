/*
 * Shows the settings screen: the user's avatar, name, server info and theme, plus rows that open
 * other screens. Each row's click goes through a small private handler to a public open method.
 * That method builds the target fragment, attaches its presenter and opens it, or starts an
 * activity for the policy page. User data comes from the SettingPresenter: initPresenterView asks
 * it to load, loads the avatar with Glide and posts a text refresh. The presenter can call back
 * through postRefreshUserInfo, setStaffVisible and showStaffCard. When the fragment is shown again
 * it reloads user info and, if pendingBack is set, leaves the screen.
 */
package com.zaldator.m18core.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zaldator.m18base.base.BaseActivity;
import com.zaldator.m18base.fragment.WebViewShowFragment;
import com.zaldator.m18core.R;
import com.zaldator.m18core.activity.PolicyActivity;
import com.zaldator.m18mobile.AccountProvider;
import com.zaldator.m18mobile.LanguageSelectionPresenter;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.PasswordPresenter;
import com.zaldator.m18mobile.ScanLoginPresenter;
import com.zaldator.m18mobile.SettingPresenter;
import com.zaldator.m18mobile.SettingView;
import com.zaldator.m18mobile.WebLoginCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.List;

public class SettingFragment extends MediaPickerFragment implements SettingView {

  @BindView(R.id.iv_back)
  public ImageView ivBack;
  @BindView(R.id.iv_scanner)
  public ImageView ivScanner;
  @BindView(R.id.iv_avatar)
  public CircleImageView ivAvatar;
  @BindView(R.id.tv_user_name)
  public TextView tvUserName;
  @BindView(R.id.tv_info)
  public TextView tvInfo;
  @BindView(R.id.label_info)
  public TextView labelInfo;
  @BindView(R.id.tv_theme)
  public TextView tvTheme;
  @BindView(R.id.btn_logout)
  public Button btnLogout;
  @BindView(R.id.ll_server_info)
  public LinearLayout llServerInfo;
  @BindView(R.id.ll_language)
  public LinearLayout llLanguage;
  @BindView(R.id.ll_change_pwd)
  public LinearLayout llChangePwd;
  @BindView(R.id.ll_theme)
  public LinearLayout llTheme;
  @BindView(R.id.ll_policy)
  public LinearLayout llPolicy;
  @BindView(R.id.ll_about)
  public LinearLayout llAbout;
  @BindView(R.id.ll_staff)
  public LinearLayout llStaff;

  public SettingPresenter presenter;
  /**
   * When true, the next time this fragment is shown again it calls allowsBackPress and leaves
   * instead of staying on screen.
   */
  public boolean pendingBack = false;

  private void onBackClick(View v) {
    allowsBackPress();
  }

  private void onLogoutClick(View v) {
    logout();
  }

  private void onScannerClick(View v) {
    openScanner();
  }

  private void onLanguageClick(View v) {
    openLanguage();
  }

  private void onChangePwdClick(View v) {
    openChangePassword();
  }

  private void onThemeClick(View v) {
    openTheme();
  }

  private void onAboutClick(View v) {
    openAbout();
  }

  private void onStaffClick(View v) {
    presenter.onStaffCardClick();
  }

  private void onPolicyClick(View v){
    openPolicy();
  }

  public final void openAbout() {
    openFragment(new AboutFragment());
  }

  /**
   * Camera permission is asked for first. Only when it is granted is the scanner fragment built,
   * wired to a ScanLoginPresenter that holds that same fragment, and opened. If it is denied, a
   * snackbar appears and nothing opens.
   */
  public final void openScanner() {
    askPermission(new BaseActivity.PermissionCallback() {
      @Override
      public void onGranted(List<String> list) {
        QrScannerFragment qrScannerFragment = new QrScannerFragment();
        qrScannerFragment.setPresenter(new ScanLoginPresenter(qrScannerFragment));
        openFragment(qrScannerFragment);
      }

      @Override
      public void onDenied(List<String> list) {
        showSnackBarText(getString(R.string.m18core_message_no_camera_permission));
      }
    }, Manifest.permission.CAMERA);
  }


  public final void openLanguage() {
    LangFragment fragment = new LangFragment();
    // Language is opened with pushFragment, while the other entries use openFragment.
    fragment.setPresenter(new LanguageSelectionPresenter(fragment, context));
    pushFragment(fragment);
  }

  /**
   * Cookies are removed from the app-wide WebView cookie store before the presenter logs out, so
   * no web session from this user remains there.
   */
  public final void logout() {
    CookieManager.getInstance().removeAllCookie();
    presenter.logoutUser();
  }

  public final void openChangePassword() {
    PasswordFragment fragment = new PasswordFragment();
    fragment.setPresenter(new PasswordPresenter(fragment));
    openFragment(fragment);
  }

  public final void openPolicy(){
    startActivity(new Intent(context, PolicyActivity.class));
  }

  public final void openTheme() {
    openFragment(new ThemeFragment());
  }

  public void setPresenter(SettingPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public int getLayoutId() {
    return R.layout.m18core_fragment_setting;
  }

  @Override
  public SettingPresenter getPresenter() {
    return presenter;
  }

  @Override
  public void setStaffVisible(boolean visible) {
    llStaff.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /**
   * Opens the staff card in a web-view fragment; WebLoginCallback is given both that fragment and
   * the url.
   */
  @Override
  public void showStaffCard(String url) {
    WebViewShowFragment fragment = new WebViewShowFragment();
    fragment.setTitle(getString(R.string.m18core_staff_card));
    fragment.setWebData(new WebLoginCallback(fragment, url));
    openFragment(fragment);
  }

  @Override
  public void initPresenterView() {
    ivBack.setOnClickListener(v -> onBackClick(v));
    ivScanner.setOnClickListener(v -> onScannerClick(v));
    labelInfo.setText(R.string.m18core_label_server);
    llLanguage.setOnClickListener(v -> onLanguageClick(v));
    llChangePwd.setOnClickListener(v -> onChangePwdClick(v));
    llTheme.setOnClickListener(v -> onThemeClick(v));
    llPolicy.setOnClickListener(v -> onPolicyClick(v));
    llAbout.setOnClickListener(v -> onAboutClick(v));
    btnLogout.setOnClickListener(v -> onLogoutClick(v));
    // Only asks the presenter to load; the name and info text are filled later by refreshUserInfo,
    // which postRefreshUserInfo at the end of this method queues.
    presenter.loadUserInfo();
    llStaff.setOnClickListener(v -> onStaffClick(v));

    if(presenter != null){
      // Memory and disk caching are both off, so the avatar is fetched again on every call and a
      // changed picture shows up. Both listener methods return false, which leaves Glide to handle
      // the result as usual; a failure is only logged here.
      Glide.with(new WeakReference<>(requireContext()).get())
              .load(presenter.getAvatarUrl())
              .skipMemoryCache(true)
              .listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                            boolean isFirstResource) {
                  Log.e("GlideError", "Error loading image: " + e.getMessage());
                  return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                                               boolean isFirstResource) {
                  return false;
                }

              })
              .diskCacheStrategy(DiskCacheStrategy.NONE)
              .placeholder(R.drawable.m18core_ic_default_avatar)
              .into(ivAvatar);
    }
    postRefreshUserInfo();
  }

  @Override
  public void postRefreshUserInfo() {
    // View.post queues the refresh on the UI thread after pending layout work, so callers on any
    // thread can use it.
    ivAvatar.post(() -> refreshUserInfo());
  }

  /**
   * The theme label is set even when presenter is null; it depends only on
   * AccountProvider.isSimpleTheme.
   */
  private void refreshUserInfo() {
    if (presenter != null) {
      tvUserName.setText(presenter.getUserName());
      tvInfo.setText(presenter.getUserInfo());
    }
    if(AccountProvider.isSimpleTheme()){
      tvTheme.setText(getString(R.string.m18core_value_theme_simple));
    }else {
      tvTheme.setText(getString(R.string.m18core_value_theme_fashion));
    }
  }

  /**
   * When the fragment becomes visible again, user info is reloaded first; then pendingBack, if
   * set, makes the screen leave at once.
   */
  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (!hidden) {
      presenter.loadUserInfo();
    }
    if(!hidden && pendingBack){
      allowsBackPress();
    }
  }

  @Override
  public void onResume() {
    super.onResume();

  }
}
