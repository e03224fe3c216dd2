/*
 * Opens the claim screen through an ARouter route: it reads the module name from the launch
 * bundle, then builds the claim fragment with its presenter and places the fragment on screen.
 */
package com.zaldator.m18claimessp.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18claimessp.R;
import com.zaldator.m18claimessp.fragment.MyClaimFragment;
import com.zaldator.m18mobile.MyClaimPresenter;

/**
 * This class represents a route MyClaimActivity, it is a activity for e my claim module.
 */
@Route(path = "/m18claimessp/EMyClaimActivity")
public class MyClaimActivity extends M18Activity {

  @Override
  public void initData(Bundle bundle) {
    // Falls back to the module-name string resource when the bundle has no moduleName key.
    moduleName = bundle.getString("moduleName",
        getString(R.string.m18claimessp_module_name_e_my_claim));
  }

  @Override
  public void initView() {
    MyClaimFragment fragment = new MyClaimFragment();
    fragment.setPresenter(new MyClaimPresenter(fragment));
    addFragment(fragment);
  }

  @Override
  public void bindConfig() {

  }
}
