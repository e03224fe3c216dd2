/*
 * Hosts two screens in one container and moves between them: a TelescopeFragment with records
 * related to a chosen record, and a TelescopeDetailFragment listing the records behind one related
 * entry. Each fragment gets its own presenter here, and the fragments call the show and hide
 * methods below to navigate. Before each switch, the state of the screen being left is pushed onto
 * one of two stacks in TelescopeConfig. Back pops from the matching stack and finishes the
 * activity when that stack is empty.
 */
package com.zaldator.m18telescope.activity;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18base.model.searchbean.single.LookupResult;
import com.zaldator.m18mobile.TelescopePresenter;
import com.zaldator.m18mobile.TelescopeDetailPresenter;
import com.zaldator.m18telescope.R;
import com.zaldator.m18telescope.config.TelescopeConfig;
import com.zaldator.m18telescope.fragment.TelescopeDetailFragment;
import com.zaldator.m18telescope.fragment.TelescopeFragment;
import com.zaldator.m18telescope.model.AvailableLookup;
import com.zaldator.m18telescope.model.Telescope;
import com.zaldator.m18telescope.model.TelescopeDetail;

@Route(path = "/m18telescope/TelescopeActivity")
public class TelescopeActivity extends M18Activity {
    public TelescopeFragment fragment;
    public TelescopePresenter fragmentPresenter;
    public TelescopeDetailFragment detailFragment;
    public TelescopeDetailPresenter detailPresenter;

    @Override
    public void bindConfig() {
        bindConfig(TelescopeConfig.class);
    }

    public TelescopeConfig getConfig() {
        return getConfig(TelescopeConfig.class);
    }

    @Override
    public void initData(Bundle bundle) {
        // Falls back to the module's own string resource when the launching bundle carries no
        // module name.
        moduleName = bundle.getString("moduleName", getString(R.string.m18telescope_name_telescope));
    }

    @Override
    public void initView() {
        fragment = new TelescopeFragment();
        fragmentPresenter = new TelescopePresenter(fragment);
        fragment.setPresenter(fragmentPresenter);

        detailFragment = new TelescopeDetailFragment();
        detailPresenter = new TelescopeDetailPresenter(detailFragment);
        detailFragment.setPresenter(detailPresenter);

        // Both extras are optional; whatever is present seeds the first telescope, which is
        // restored into the presenter before the fragment is added so its first bind already sees
        // it.
        Telescope telescope = new Telescope();
        Intent intent = getIntent();
        if (intent.hasExtra("availableModule")) {
            AvailableLookup lookup = intent.getParcelableExtra("availableModule");
            telescope.setSelectedModule(lookup);
        }
        if (intent.hasExtra("lookupResult")) {
            LookupResult result = intent.getParcelableExtra("lookupResult");
            telescope.setSelectedRecord(result);
        }

        fragmentPresenter.restoreTelescope(telescope);

        addFragment(fragment);
    }

    /**
     * Saves the telescope being left, so hideTelescopeDetailFragment can pop it when Back is
     * pressed on the detail screen.
     */
    public void showTelescopeDetailFragment(Telescope telescope, TelescopeDetail detail) {
        getConfig().pushTelescope(telescope);
        detailPresenter.restoreDetail(detail);
        fragment.switchToFragment(mContainerId, fragment, detailFragment);
    }

    public void hideTelescopeDetailFragment() {
        // With no saved telescope to return to, Back closes the activity.
        if (getConfig().isTelescopeStackEmpty()) {
            finish();
        }else {
            fragmentPresenter.restoreTelescope(getConfig().popTelescope());
            detailFragment.showFragment(mContainerId, detailFragment, fragment);
        }
    }

    /**
     * Mirror of showTelescopeDetailFragment: saves the detail being left, loads the new telescope
     * and closes any presenter dialog before switching.
     */
    public void showTelescopeFragment(Telescope telescope, TelescopeDetail detail) {
        getConfig().pushTelescopeDetail(detail);
        fragmentPresenter.restoreTelescope(telescope);
        fragmentPresenter.dismissDialog();
        detailFragment.switchToFragment(mContainerId, detailFragment, fragment);
    }

    public void hideTelescopeFragment() {
       if (getConfig().isDetailStackEmpty()) {
            finish();
       }else {
           detailPresenter.restoreDetail(getConfig().popTelescopeDetail());
           fragment.showFragment(mContainerId, fragment, detailFragment);
       }
    }
}
