/*
 * Hosts the IR56B search screen. initData takes the title from the moduleName extra and falls back
 * to a string resource when it is absent. initView builds an IR56BSearchFragment, gives it an
 * IR56BFormPresenter that holds that fragment, and adds it.
 */
package com.zaldator.m18hklawessp.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18hklawessp.R;
import com.zaldator.m18hklawessp.fragment.IR56BSearchFragment;
import com.zaldator.m18mobile.IR56BFormPresenter;

@Route(path = "/m18hklawessp/EIR56BFromActivity")
public class IR56BActivity extends M18Activity {
    @Override
    public void bindConfig() {
    }

    @Override
    public void initData(Bundle bundle) {
        moduleName = bundle.getString("moduleName", getString(R.string.m18hklawessp_e_ir56b_form));
    }

    @Override
    public void initView() {
        IR56BSearchFragment fragment = new IR56BSearchFragment();
        // The fragment uses presenter in its callbacks without a null check, so the presenter must
        // be set before addFragment.
        fragment.setPresenter(new IR56BFormPresenter(fragment));
        addFragment(fragment);
    }


}
