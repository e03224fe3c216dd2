package com.zaldator.m18core.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldator.m18core.R;
import com.zaldator.m18mobile.AppInstallChecker;
import com.zaldator.m18mobile.AppUtils;
import com.zaldator.m18mobile.AssistantEbiPresenterBase;
import com.zaldator.m18mobile.DefaultPresenter;
import com.zaldator.m18mobile.MediaPickerFragment;

import java.util.Calendar;

public class AboutFragment extends MediaPickerFragment {

  @BindView(R.id.iv_back) public ImageView ivBack;
  @BindView(R.id.tv_title) public TextView tvTitle;

  @BindView(R.id.iv_app_logo) public ImageView ivAppLogo;
  @BindView(R.id.tv_version) public TextView tvVersion;
  @BindView(R.id.tv_copyright) public TextView tvCopyright;

  @Override
  public AssistantEbiPresenterBase getPresenter() {
    // Returns a new DefaultPresenter on every call; the screen keeps no presenter field of its
    // own.
    return new DefaultPresenter();
  }

  private void onBackClicked(View view) {
    allowsBackPress();
  }

  @Override
  public void initPresenterView() {
    ivBack.setOnClickListener(this::onBackClicked);
    tvTitle.setText(R.string.m18core_title_about);

    final String version = AppUtils.getVersionName();
    // The version template is filled through String.format with the version name as its argument.
    tvVersion.setText(String.format(getString(R.string.m18core_label_version), version));

    ivAppLogo.setImageDrawable(AppInstallChecker.getAppIcon(context,
        AppUtils.getPackageName()));

    // The year is read on each call using the device's default time zone and locale.
    final int year = Calendar.getInstance().get(Calendar.YEAR);
    tvCopyright.setText(getString(R.string.m18core_label_copyright, String.valueOf(year)));
  }

  @Override
  public int getLayoutId() {
    return R.layout.m18core_fragment_about_us;
  }
}
