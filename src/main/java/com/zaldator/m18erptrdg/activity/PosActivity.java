/*
 * Shows a single PosFragment driven by a PosWebPresenter, titled from the bundle's moduleName or a
 * default string.
 */
package com.zaldator.m18erptrdg.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.fragment.PosFragment;
import com.zaldator.m18mobile.PosWebPresenter;

@Route(path = "/m18erptrdg/PosActivity")
public class PosActivity extends M18Activity {

  /**
   * Left empty, so no config class is bound; nothing in this activity calls getConfig.
   */
  @Override
  public void bindConfig() {

  }

  @Override
  public void initData(Bundle bundle) {
    moduleName = bundle.getString("moduleName", getString(R.string.m18erptrdg_name_pos));
  }

  @Override
  public void initView() {
    PosFragment fragment = new PosFragment();
    fragment.setPresenter(new PosWebPresenter(fragment));
    addFragment(fragment);
  }
}
