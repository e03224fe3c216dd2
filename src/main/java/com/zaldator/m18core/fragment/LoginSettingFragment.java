/*
 * Shows a login settings screen whose server, language and about rows each open a further
 * fragment. initPresenterView wires the clicks and fills the server name from the
 * LoginSettingPresenter, so setPresenter must be called before it runs. onHiddenChanged refreshes
 * that name when the screen is shown again. The server row appears only when
 * NetworkUtil2.checkFeature allows it for the current context.
 */
package com.zaldator.m18core.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldator.m18core.R;
import com.zaldator.m18mobile.DashboardView;
import com.zaldator.m18mobile.LanguageSelectionPresenter;
import com.zaldator.m18mobile.LoginSettingPresenter;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.NetworkUtil2;
import com.zaldator.m18mobile.ServerSettingPresenter;

public class LoginSettingFragment extends MediaPickerFragment implements DashboardView {

  @BindView(R.id.iv_back)
  public ImageView ivBack;
  @BindView(R.id.tv_language_label)
  public TextView tvLanguageLabel;
  @BindView(R.id.tv_language)
  public TextView tvLanguage;
  @BindView(R.id.tv_about)
  public TextView tvAbout;
  @BindView(R.id.tv_server)
  public TextView tvServer;
  @BindView(R.id.label_server)
  public TextView labelServer;
  @BindView(R.id.ll_server)
  public LinearLayout llServer;
  @BindView(R.id.ll_language)
  public LinearLayout llLanguage;
  @BindView(R.id.ll_about)
  public LinearLayout llAbout;

  public LoginSettingPresenter presenter;

  @Override
  public int getLayoutId() {
    return R.layout.m18core_fragment_login_setting;
  }

  @Override
  public void initPresenterView() {
    ivBack.setOnClickListener(this::onBackClick);
    llServer.setOnClickListener(this::onServerClick);
    llLanguage.setOnClickListener(this::onLanguageClick);
    llAbout.setOnClickListener(this::onAboutClick);
    // A second click listener on ivBack replaces the one set above, so taps run onBackIconClick.
    // Both handlers end in allowsBackPress.
    ivBack.setOnClickListener(this::onBackIconClick);
    // GONE rather than INVISIBLE, so a hidden server row takes no space in the layout.
    llServer.setVisibility(NetworkUtil2.checkFeature(context) ? View.VISIBLE : View.GONE);
    // presenter is dereferenced here, so it must already be set through setPresenter.
    tvServer.setText(presenter.getServerName());
  }

  private void onBackClick(View v) {
    allowsBackPress();
  }

  private void onServerClick(View v) {
    openServer();
  }

  private void onLanguageClick(View v) {
    openLanguage();
  }

  private void onAboutClick(View v) {
    openAbout();
  }

  private void onBackIconClick(View v) {
    allowsBackPress();
  }

  @Override
  public LoginSettingPresenter getPresenter() {
    return presenter;
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // The name is refreshed only when the fragment becomes visible, so a server changed on another
    // screen while this one was hidden is shown on return.
    if (!hidden) {
      tvServer.setText(presenter.getServerName());
    }
  }

  public final void openAbout() {
    openFragment(new AboutFragment());
  }

  public final void openLanguage() {
    LangFragment fragment = new LangFragment();
    // The language screen gets its presenter before it is opened, built from that new fragment and
    // this fragment's context.
    fragment.setPresenter(new LanguageSelectionPresenter(fragment, context));
    openFragment(fragment);
  }

  public final void openServer() {
    ServerSettingFragment fragment = new ServerSettingFragment();
    // Unlike the language screen, this presenter takes the host activity first and the new
    // fragment second.
    fragment.setPresenter(new ServerSettingPresenter(getHostActivity(), fragment));
    openFragment(fragment);
  }

  public void setPresenter(LoginSettingPresenter presenter) {
    this.presenter = presenter;
  }
}
