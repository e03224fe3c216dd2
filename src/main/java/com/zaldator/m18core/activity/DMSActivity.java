/*
 * Routed entry screen for the document list. initData reads the module title and search keywords
 * from the launch bundle. initView builds a DMSListFragment, attaches a DmsListPresenter and
 * passes the keywords on as fragment arguments.
 */
package com.zaldator.m18core.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18core.R;
import com.zaldator.m18core.fragment.DMSListFragment;
import com.zaldator.m18mobile.DmsListPresenter;

@Route(path = "/m18core/DmsActivity")
public class DMSActivity extends M18Activity {

  /**
   * Empty by default and empty when the bundle lacks the key, so the fragment never receives null
   * keywords.
   */
  public String dmsKeywords = "";

  @Override
  public void initData(Bundle bundle) {
    moduleName = bundle.getString("moduleName", getString(R.string.m18core_name_dms));
    dmsKeywords = bundle.getString("dmsKeywords", "");
  }

  @Override
  public void bindConfig() {

  }

  @Override
  public void initView() {
    DMSListFragment dmsListFragment = new DMSListFragment();
    DmsListPresenter presenter = new DmsListPresenter(dmsListFragment);

    Bundle bundle = new Bundle();
    bundle.putString("dmsKeywords",dmsKeywords);
    dmsListFragment.setArguments(bundle);
    dmsListFragment.setPresenter(presenter);

    addFragment(dmsListFragment);
  }
}
