/*
 * Opens the TMS task list behind a single-select TMS rule lookup built from the favourite ids,
 * with TaskListModel as the bound config. The chosen rule arrives as a TmsRuleHolder event on the
 * EventBus and is written into that TaskListModel, where the task fragment's presenter side can
 * read it.
 */
package com.zaldator.m18erptrdg.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.fragment.TMSTaskFragment;
import org.greenrobot.eventbus.EventBus;
import com.zaldator.m18mobile.QtyMath;
import com.zaldator.m18mobile.TaskListModel;
import com.zaldator.m18mobile.TaskListPresenter;
import org.greenrobot.eventbus.ThreadMode;
import com.zaldator.m18mobile.TmsRuleHolder;
import com.zaldator.m18mobile.TmsRuleLookup;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "/m18erptrdg/TMSActivity")
public class TMSActivity extends M18Activity {

  @Override
  public void bindConfig() {
    bindConfig(TaskListModel.class);
  }

  @Override
  public void initData(Bundle savedInstanceState) {

  }

  @Override
  public void initView() {
    final TMSTaskFragment fragment = new TMSTaskFragment();
    fragment.setPresenter(new TaskListPresenter(fragment));
    TmsRuleLookup lookup = new TmsRuleLookup(getString(R.string.m18erptrdg_label_tms_rule), QtyMath.getFavouriteIds());
    // hashCode is set as the request code, but onTMSRuleSearchEvent does not compare it.
    lookup.setRequestCode(hashCode());
    lookup.setMultiSelect(false);
    addFragment(lookup.buildFragment(fragment));
  }

  @Override
  public void initBehavior(Bundle savedInstanceState) {
    EventBus.getDefault().register(this);
    super.initBehavior(savedInstanceState);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onTMSRuleSearchEvent(TmsRuleHolder tmsRuleHolder) {
    // Accepts every TmsRuleHolder posted on the bus regardless of request code, replacing the rule
    // in the bound TaskListModel.
    getConfig(TaskListModel.class).setTmsRule(tmsRuleHolder.getRule());
  }
}
