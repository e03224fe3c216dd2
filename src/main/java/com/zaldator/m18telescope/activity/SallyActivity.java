/*
 * Hosts the assistant screen. It sets the module name from the launch bundle, falling back to a
 * string resource, then creates the fragment, attaches its presenter and adds it.
 */
package com.zaldator.m18telescope.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18mobile.SallyPresenter;
import com.zaldator.m18telescope.R;
import com.zaldator.m18telescope.fragment.SallyFragment;

@Route(path = "/m18telescope/SallyActivity")
public class SallyActivity extends M18Activity {

   @Override
   public void initData(Bundle state) {
      moduleName = state.getString("moduleName", getString(R.string.m18telescope_name_sally));
   }

   @Override
   public void initView() {
      final SallyFragment f = new SallyFragment();
      f.setPresenter(new SallyPresenter(f));
      addFragment(f);
   }

   @Override
   public void bindConfig() {

   }
}
