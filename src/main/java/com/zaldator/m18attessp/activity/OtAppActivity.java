/*
 * Routed screen for OT applications. It takes its module name from the launch bundle and hosts one
 * OtAppFragment, which it wires to an OtAppPresenterImpl created around it.
 */
package com.zaldator.m18attessp.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zaldator.m18attessp.R;
import com.zaldator.m18attessp.fragment.OtAppFragment;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18mobile.OtAppPresenterImpl;

/**
 * ARouter finds this activity by this exact path string.
 */
@Route(path = "/m18attessp/OtAppActivity")
public class OtAppActivity extends M18Activity {

    @Override
    public void bindConfig() {

    }

    @Override
    public void initData(Bundle bundle) {
        // Falls back to the localized OT app module name when the bundle has no moduleName key.
        moduleName = bundle.getString("moduleName", getString(R.string.m18attessp_module_name_ot_app));
    }

    @Override
    public void initView() {
        OtAppFragment fragment = new OtAppFragment();
        // The fragment and presenter reference each other, and the link is made before the
        // fragment is added.
        fragment.setPresenter(new OtAppPresenterImpl(fragment));
        addFragment(fragment);
    }
}
