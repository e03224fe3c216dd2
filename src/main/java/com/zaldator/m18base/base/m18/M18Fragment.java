/*
 * Base for module fragments that share one container and navigate within it. A fragment started or
 * added from here inherits this containerId and gets this fragment's class name as its
 * fragmentTag, which handleBackPressed later pops back to; a fragment with no tag hands back
 * presses to the host M18Activity. onViewInflated initializes the presenter with the fragment
 * arguments before calling initViews, so views can rely on an initialized presenter. Search
 * requests are stamped with this fragment's hash code and shown by adding their fragment to the
 * same container.
 */
package com.zaldator.m18base.base.m18;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.zaldator.m18base.base.BaseFragment;
import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18mobile.LifecycleBinding;
import com.zaldator.m18mobile.M18Presenter;
import com.zaldator.m18mobile.M18View;
import com.zaldator.m18mobile.SearchRequest;
import com.zaldator.m18mobile.SearchSelectionRequest;

public abstract class M18Fragment extends BaseFragment implements M18View {

    @IdRes
    public int containerId;
    public String fragmentTag;

    public abstract void initViews();

    public abstract M18Presenter getPresenter();

    public void setContainerId(@IdRes int containerId) {
        this.containerId = containerId;
    }

    public void setFragmentTag(String tag) {
        this.fragmentTag = tag;
    }

    @Override
    public LifecycleBinding getLifecycleBinding() {
        return LifecycleBinding.of(this);
    }

    @Override
    public void onViewInflated(View view) {
        if (getPresenter() != null) {
            Bundle bundle = getArguments();
            // A missing arguments Bundle becomes an empty one, so init always receives a non-null
            // Bundle.
            if (bundle == null) {
                bundle = new Bundle();
            }
            getPresenter().init(bundle);
        }
        initViews();
    }

    public void replaceFragment(M18Fragment replaceFragment) {
        // Unlike startFragment and addFragment, the new fragment is not given this containerId or
        // a tag here.
        replaceInContainer(containerId, this, replaceFragment);
    }

    public void startFragment(M18Fragment startFragment) {
        startFragment.setContainerId(containerId);
        // The starter's runtime class name becomes the tag that back handling on the started
        // fragment pops to.
        startFragment.setFragmentTag(getClass().getName());
        startInContainer(containerId, this, startFragment);
    }

    public void addFragment(M18Fragment addFragment) {
        addFragment.setContainerId(containerId);
        addFragment.setFragmentTag(getClass().getName());
        fragmentDelegate.addFragment(containerId, addFragment);
    }

    public void popToFragment(String targetTag) {
        popToInContainer(containerId, this, targetTag);
    }

    public void switchFragment(BaseFragment fragment) {
        switchInContainer(containerId, this, fragment);
    }

    @Override
    public <K extends SearchBean> void openSearch(@NonNull SearchRequest<K> result) {
        result.setRequesterId(this.hashCode());
        addFragment(result.getFragment());
    }

    @Override
    public <K extends SearchBean> void openSearchSelection(@NonNull SearchSelectionRequest<K> result) {
        result.setRequesterId(this.hashCode());
        addFragment(result.getFragment());
    }

    // Goes back to the fragment that started this one, else lets the activity handle it
    @Override
    public boolean handleBackPressed() {
        // The tag is set by startFragment, addFragment or setFragmentTag; when it is null or empty
        // the activity branch is taken instead.
        if (!TextUtils.isEmpty(fragmentTag)) {
            popToFragment(fragmentTag);
            return true;
        } else {
            if (getActivity() instanceof M18Activity) {
                ((M18Activity) getActivity()).onBackPressedSupport();
                return true;
            }
            // Reached only when the host is not an M18Activity, leaving the back press unhandled.
            return false;
        }
    }

    @Override
    public <K extends M18ModuleConfig> K getConfig(Class<K> mClass) {
        return ((M18Activity) getActivity()).getConfig(mClass);
    }

    public String getModuleName() {
        return ((M18Activity) getActivity()).getModuleName();
    }
}
