/*
 * Hosts the schedule calendar screen, reachable through its router path. It binds the schedule
 * view state, reads the module name from the launch bundle, and adds a calendar fragment wired to
 * its own presenter.
 */
package com.zaldator.m18schedule.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18mobile.ScheduleCalendarPresenter;
import com.zaldator.m18mobile.ScheduleViewState;
import com.zaldator.m18schedule.R;
import com.zaldator.m18schedule.fragment.ScheduleCalendarFragment;

@Route(path = "/m18schedule/ScheduleActivity")
public class ScheduleActivity extends M18Activity {

  @Override
  public void bindConfig() {
    bindConfig(ScheduleViewState.class);
  }

  @Override
  public void initData(Bundle bundle) {
    // Falls back to the schedule name string when the bundle has no moduleName entry.
    moduleName = bundle.getString("moduleName", getString(R.string.m18schedule_name_schedule));
  }

  @Override
  public void initView() {
    ScheduleCalendarFragment fragment = new ScheduleCalendarFragment();
    // The presenter receives the fragment as its view, and the fragment receives the presenter,
    // before the fragment is added.
    fragment.setPresenter(new ScheduleCalendarPresenter(fragment));
    addFragment(fragment);
  }


}
