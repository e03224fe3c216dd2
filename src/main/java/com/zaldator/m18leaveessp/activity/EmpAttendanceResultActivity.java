/*
 * Routed screen that hosts EmpAttendanceResultFragment. initData reads the title from the
 * moduleName extra. initView builds the fragment, attaches an EmpAttendanceResultPresenter that
 * holds the fragment, and adds it.
 */
package com.zaldator.m18leaveessp.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18leaveessp.fragment.EmpAttendanceResultFragment;
import com.zaldator.m18mobile.EmpAttendanceResultPresenter;

@Route(path = "/m18leaveessp/EmpAttendanceResultActivity")
public class EmpAttendanceResultActivity extends M18Activity {
    /**
     * Registers no config class for this screen.
     */
    @Override
    public void bindConfig() {

    }

    @Override
    public void initData(Bundle bundle) {
        // Falls back to the attendance result title resource when the extra is absent.
        moduleName = bundle.getString("moduleName", getString(R.string.m18leaveessp_e_attendance_result));
    }

    @Override
    public void initView() {
        EmpAttendanceResultFragment fragment = new EmpAttendanceResultFragment();
        // The presenter is attached before addFragment, so it is already in place when the
        // fragment is added.
        fragment.setPresenter(new EmpAttendanceResultPresenter(fragment));
        addFragment(fragment);
    }
}
