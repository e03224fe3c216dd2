/*
 * Routed screen for time card records. It takes its module name from the launch bundle and hosts
 * one TimeCardRecFragment, which it pairs with a TimeCardPresenter constructed around it.
 */
package com.zaldator.m18attessp.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zaldator.m18attessp.R;
import com.zaldator.m18attessp.fragment.TimeCardRecFragment;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18mobile.TimeCardPresenter;

/**
 * ARouter finds this activity by this exact path string.
 */
@Route(path = "/m18attessp/TimeCardRecActivity")
public class TimeCardRecActivity extends M18Activity {

    @Override
    public void bindConfig() {

    }

    @Override
    public void initData(Bundle bundle) {
        // Falls back to the localized time card module name when the bundle has no moduleName key.
        moduleName = bundle.getString("moduleName", getString(R.string.m18attessp_module_name_time_card));
    }

    @Override
    public void initView() {
        TimeCardRecFragment fragment = new TimeCardRecFragment();
        // The presenter is given the fragment, and the fragment is given the presenter, before
        // addFragment attaches it.
        fragment.setPresenter(new TimeCardPresenter(fragment));
        addFragment(fragment);
    }
}
