/*
 * Base for fragments nested inside an M18Fragment that pass navigation and config lookups upward
 * instead of managing a container themselves. Starting a fragment or opening a search goes through
 * the parent fragment, and configuration comes from the host M18Activity. onViewInflated hands
 * straight to initViews, with no presenter step. The casts throw ClassCastException if the parent
 * is not an M18Fragment or the activity not an M18Activity.
 */
package com.zaldator.m18base.base.childfragment;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.zaldator.m18base.base.BaseFragment;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18base.base.m18.M18Fragment;
import com.zaldator.m18base.base.m18.M18ModuleConfig;
import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18mobile.KeyboardHelper;
import com.zaldator.m18mobile.LifecycleBinding;
import com.zaldator.m18mobile.M18ChildView;
import com.zaldator.m18mobile.SearchRequest;

public abstract class M18ChildFragment extends BaseFragment implements M18ChildView {
    public abstract void initViews();

    @Override
    public LifecycleBinding getLifecycleBinding() {
        return LifecycleBinding.of(this);
    }

    @Override
    public void onViewInflated(View view) {
        initViews();
    }

    @Override
    public void hideKeyboard() {
        KeyboardHelper.hide(getActivity());
    }

    public void startFragment(M18Fragment fragment) {
        ((M18Fragment) getParentFragment()).startFragment(fragment);
    }

    // A child fragment does not own a container, so the id is ignored
    public void setContainerId(@IdRes int frameId) {
    }

    @Override
    public <K extends M18ModuleConfig> K getConfig(Class<K> mClass) {
        return ((M18Activity) getActivity()).getConfig(mClass);
    }

    // The parent opens the search, then this child is marked as the requester
    @Override
    public <K extends SearchBean> void openSearch(@NonNull SearchRequest<K> result) {
        ((M18Fragment) getParentFragment()).openSearch(result);
        // M18Fragment.openSearch stamps the request with the parent's hash code, so setting it
        // afterwards replaces that with this child's.
        result.setRequesterId(this.hashCode());
    }

    @Override
    public boolean handleBackPressed() {
        // Returning false reports the back press as not consumed by this child.
        return false;
    }
}
