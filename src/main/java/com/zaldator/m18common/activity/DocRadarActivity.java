/*
 * Routed document-search screen that binds AppSettingFooterModel as its config and reads nothing
 * from the launch bundle. It hosts a single search fragment wired to a search presenter built
 * around that fragment.
 */
package com.zaldator.m18common.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18common.fragment.DocRadarFragment;
import com.zaldator.m18mobile.AppSettingFooterModel;
import com.zaldator.m18mobile.DocSearchPresenter;

@Route(path = "/m18common/DocRadarActivity")
public class DocRadarActivity extends M18Activity {

    @Override
    public void bindConfig() {
        bindConfig(AppSettingFooterModel.class);
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void initView() {
        DocRadarFragment fragment = new DocRadarFragment();
        fragment.setPresenter(new DocSearchPresenter(fragment));
        addFragment(fragment);
    }
}
