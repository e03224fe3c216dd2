/*
 * Routed screen that takes its module title from the launch bundle, falling back to the dashboard
 * name resource, and shows a DashboardListFragment paired with a DashboardListPresenter.
 */
package com.zaldator.m18core.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18core.R;
import com.zaldator.m18core.fragment.DashboardListFragment;
import com.zaldator.m18mobile.DashboardListPresenter;

@Route(path = "/m18core/DashboardActivity")
public class DashboardActivity extends M18Activity {


  @Override
  public void initData(Bundle bundle) {
    moduleName = bundle.getString("moduleName", getString(R.string.m18core_name_dashboard));
  }

  @Override
  public void initView() {
    DashboardListFragment dashboardListFragment = new DashboardListFragment();
    DashboardListPresenter presenter = new DashboardListPresenter(dashboardListFragment);
    // The presenter gets the fragment in its constructor and the fragment gets the presenter here,
    // so each references the other before the fragment is added.
    dashboardListFragment.setPresenter(presenter);
    addFragment(dashboardListFragment);
  }

  @Override
  public void bindConfig() {

  }
}
