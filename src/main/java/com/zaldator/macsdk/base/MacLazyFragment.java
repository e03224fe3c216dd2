/*
 * Runs a fragment's initView lazily: visibility, view creation and a loaded flag live in a
 * LazyLoadState, and lazyLoad calls initView only when the view exists and is visible and has not
 * been loaded yet. onCreateView replaces the base version, so the view is kept in contentView and
 * is not passed through the base setup. setUserVisibleHint updates visibility and retries the
 * load. Each new view is initialized once.
 */
package com.zaldator.macsdk.base;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.zaldator.m18mobile.FragmentDelegate;
import com.zaldator.m18mobile.FragmentViewProvider;
import com.zaldator.m18mobile.LazyLoadState;

/**
 * Defers initView until the view exists and the fragment is visible, then runs it once per view.
 */
public abstract class MacLazyFragment extends MacFragment implements FragmentViewProvider {

    public FragmentDelegate fragmentDelegate;

    public MacActivity hostActivity;

    public LazyLoadState lazyState = new LazyLoadState();

    public View contentView;

    // Initializes the view once it is both created and visible, and only the first time for each view.
    public final void lazyLoad(View rootView) {
        // Example: a view created while hidden is skipped; the next visible hint runs initView
        // once; hiding and showing again does not rerun it, since loaded stays true.
        if (lazyState.isVisible() && lazyState.isViewCreated() && !lazyState.isLoaded()) {
            initView(rootView);
            lazyState.setLoaded(true);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof MacActivity) {
            this.hostActivity = (MacActivity) activity;
        } else {
            throw new RuntimeException(activity.getClass().getName() + " must extends MacActivity.");
        }
        this.fragmentDelegate = hostActivity.getMacFragmentDelegate();

        // Below API level 15, visibility is set at attach, so the view loads as soon as it is
        // created without waiting for a hint.
        if (Build.VERSION.SDK_INT < 15) {
            lazyState.setVisible(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(onBindLayoutID(), container, false);
        ButterKnife.bind(this, contentView);
        lazyState.setViewCreated(true);
        // A recreated view needs initializing again, so the flag left from the previous view is
        // cleared.
        lazyState.setLoaded(false);
        lazyLoad(contentView);
        return contentView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        fragmentDelegate.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyState.setVisible(isVisibleToUser);
        // A hint can arrive before the view exists; loading then waits for onCreateView.
        if (contentView != null) {
            lazyLoad(contentView);
        }
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }
}
