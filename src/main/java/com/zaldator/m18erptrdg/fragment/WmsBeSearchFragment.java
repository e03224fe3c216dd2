/*
 * Business entity search that, on navigateNext, starts the host fragment given to setHostFragment
 * instead of taking the base class's next step.
 */
package com.zaldator.m18erptrdg.fragment;

import com.zaldator.m18base.base.m18.M18Fragment;

public class WmsBeSearchFragment extends BeSearchFragment {

    public M18Fragment hostFragment;

    public void setHostFragment(M18Fragment hostFragment) {
        this.hostFragment = hostFragment;
    }

    @Override
    public void navigateNext() {
        // With no host fragment set, this passes null to startFragment.
        startFragment(hostFragment);
    }
}
