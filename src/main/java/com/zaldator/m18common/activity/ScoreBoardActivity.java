/*
 * Routed scoreboard screen that binds ScoreBoardSettingModel and ignores the launch bundle. It
 * hosts one scoreboard list fragment whose presenter is created with the fragment, so each holds a
 * reference to the other.
 */
package com.zaldator.m18common.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18common.fragment.ScoreBoardFragment;
import com.zaldator.m18mobile.ScoreBoardListPresenter;
import com.zaldator.m18mobile.ScoreBoardSettingModel;

@Route(path = "/m18common/ScoreBoardActivity")
public class ScoreBoardActivity extends M18Activity {

    @Override
    public void bindConfig() {
        // Binds ScoreBoardSettingModel as this screen's config class.
        bindConfig(ScoreBoardSettingModel.class);
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void initView() {
        ScoreBoardFragment fragment = new ScoreBoardFragment();
        // The presenter is set before addFragment, in the same order as the other screens here.
        fragment.setPresenter(new ScoreBoardListPresenter(fragment));
        addFragment(fragment);
    }
}
