/*
 * Routed screen for the real-time punch card feature. It reads its module name from the launch
 * bundle and hosts one ERealTimePunchCardFragment, which it wires to a presenter built around that
 * fragment.
 */
package com.zaldator.m18attessp.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zaldator.m18attessp.fragment.ERealTimePunchCardFragment;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18mobile.ERealTimePunchCardPresenterImpl;

/**
 * ARouter finds this activity by this exact path string.
 */
@Route(path = "/m18attessp/ERealTimePunchCardActivity")
public class ERealTimePunchCardActivity extends M18Activity {

    @Override
    public void bindConfig() {

    }

    @Override
    public void initData(Bundle bundle) {
        // Defaults to "e-" when the bundle has no moduleName key.
        moduleName = bundle.getString("moduleName", "e-");
    }

    @Override
    public void initView() {
        ERealTimePunchCardFragment fragment = new ERealTimePunchCardFragment();
        // The presenter is built with the fragment and then set on it, so the two hold references
        // to each other before addFragment runs.
        fragment.setPresenter(new ERealTimePunchCardPresenterImpl(fragment));
        addFragment(fragment);
    }
}
