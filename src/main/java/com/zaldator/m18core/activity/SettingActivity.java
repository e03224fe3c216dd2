/*
 * Hosts the settings screen: initView builds a SettingFragment, gives it a SettingPresenter built
 * around that fragment and adds it, while bindConfig and initData do nothing.
 */
package com.zaldator.m18core.activity;

import android.os.Bundle;

import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18core.fragment.SettingFragment;
import com.zaldator.m18mobile.SettingPresenter;

public class SettingActivity extends M18Activity {

  @Override
  public void bindConfig() {

  }

  @Override
  public void initView() {
    SettingFragment settingFragment = new SettingFragment();
    settingFragment.setPresenter(new SettingPresenter(settingFragment));
    addFragment(settingFragment);
  }

  @Override
  public void initData(Bundle bundle) {

  }
}
