/*
 * Routed screen that hosts the roster UI. It binds the leave query filter configuration, takes a
 * module title from its launch bundle and forces landscape. It then builds the main roster
 * fragment with a work-site presenter and adds it. After a configuration change it pushes the
 * app's chosen locale back into the resources.
 */
package com.zaldator.m18roster.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18mobile.LeaveQueryFilter;
import com.zaldator.m18mobile.LocaleUtil;
import com.zaldator.m18mobile.WorkSitePresenter;
import com.zaldator.m18roster.R;
import com.zaldator.m18roster.fragment.RosterMainFragment;

@Route(path = "/m18roster/RosterActivity")
public class RosterActivity extends M18Activity {

    @Override
    public void bindConfig() {
        bindConfig(LeaveQueryFilter.class);
    }

    @Override
    public void initData(Bundle bundle) {
        // The bundle must not be null; a missing "moduleName" key falls back to the localized
        // roster name.
        moduleName = bundle.getString("moduleName", getString(R.string.m18roster_name));
        // Orientation is requested only when it is not already landscape, so an activity that is
        // already landscape makes no new request.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void initView() {
        RosterMainFragment fragment = new RosterMainFragment();
        // Container id and presenter are set before addFragment, so the fragment has both when it
        // is attached.
        fragment.setContainerId(mContainerId);
        fragment.setPresenter(new WorkSitePresenter(fragment));
        addFragment(fragment);
    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapply the app's chosen locale after a configuration change
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = LocaleUtil.getLocale();
        // Writing the edited configuration back makes later resource lookups use the restored
        // locale.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
