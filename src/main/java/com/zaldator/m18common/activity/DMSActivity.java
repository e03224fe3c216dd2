/*
 * Routed document-list screen. initData reads an optional title and search keywords from the
 * launch bundle. initView then passes the keywords to the list fragment through its arguments, so
 * it depends on initData having run first.
 */
package com.zaldator.m18common.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18common.R;
import com.zaldator.m18common.fragment.DMSListFragment;
import com.zaldator.m18mobile.DmsListPresenter;

@Route(path = "/m18common/DmsActivity")
public class DMSActivity extends M18Activity{

    /**
     * Starts as an empty string, and Bundle.getString with a default also returns "" for a missing
     * or null entry, so the argument passed on is never null.
     */
    public String dmsKeywords = "";

    @Override
    public void bindConfig() {

    }

    @Override
    public void initData(Bundle bundle) {
        moduleName = bundle.getString("moduleName", getString(R.string.m18common_name_dms));
        dmsKeywords = bundle.getString("dmsKeywords", "");
    }

    @Override
    public void initView() {
        DMSListFragment fragment = new DMSListFragment();
        DmsListPresenter dmsListPresenter = new DmsListPresenter(fragment);
        Bundle arguments = new Bundle();
        arguments.putString("dmsKeywords",dmsKeywords);
        // The keywords travel as fragment arguments, so the fragment reads them from its own
        // Bundle.
        fragment.setArguments(arguments);
        fragment.setPresenter(dmsListPresenter);
        addFragment(fragment);
    }
}
