/*
 * Routed manager attendance result screen. initData sets the title, and initView adds a
 * ManAttendanceResultFragment driven by an AttendanceCalendarPresenter that holds the fragment.
 */
package com.zaldator.m18leaveessp.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18leaveessp.fragment.ManAttendanceResultFragment;
import com.zaldator.m18mobile.AttendanceCalendarPresenter;

@Route(path = "/m18leaveessp/ManAttendanceResultActivity")
public class ManAttendanceResultActivity extends M18Activity {
    /**
     * Registers no config class for this screen.
     */
    @Override
    public void bindConfig() {

    }

    @Override
    public void initData(Bundle bundle) {
        // Falls back to the attendance result title resource when the extra is absent.
        moduleName = bundle.getString("moduleName", getString(R.string.m18leaveessp_m_attendance_result));
    }

    @Override
    public void initView() {
        ManAttendanceResultFragment fragment = new ManAttendanceResultFragment();
        // The presenter is attached before addFragment, so it is already in place when the
        // fragment is added.
        fragment.setPresenter(new AttendanceCalendarPresenter(fragment));
        addFragment(fragment);
    }
}
