/*
 * A search screen that, when its progress ends, either goes back or replaces itself with a
 * follow-up fragment set beforehand through setNextFragment.
 */
package com.zaldator.m18erptrdg.fragment;

import android.widget.ImageView;

import butterknife.BindView;

import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18base.fragment.SearchFragment;
import com.zaldator.m18base.model.searchbean.single.LookupResult;
import com.zaldator.m18mobile.MediaPickerFragment;

public class LocationSearchFragment<T extends LookupResult> extends SearchFragment<T> {

    @BindView(3893)
    public ImageView ivScan;
    /**
     * When null, finishing the search simply goes back; otherwise this fragment is shown next.
     */
    public MediaPickerFragment nextFragment;

    public void setNextFragment(MediaPickerFragment nextFragment) {
        this.nextFragment = nextFragment;
    }

    @Override
    public void hideProgress() {
        // If a next fragment is set but the host is not an M18Activity, neither branch acts and
        // the search screen stays open.
        if (nextFragment == null) {
            allowsBackPress();
        } else {
            if (getHostActivity() instanceof M18Activity) {
                closeSelf();
                ((M18Activity) getHostActivity()).addFragment(nextFragment);
            }
        }
    }
}
