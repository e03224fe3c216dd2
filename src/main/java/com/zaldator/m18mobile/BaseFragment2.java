package com.zaldator.m18mobile;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.zaldator.macsdk.base.MacActivity;

public abstract class BaseFragment2 extends Fragment implements FragmentCallbacks {

    public MacActivity macActivity;
    public MacFragmentDelegate delegate;
    public AnimationFactory animationHelper;
    public View rootView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        createAnimationHelper();
        // just cast context to MacActivity, easy to call MacActivity's functions
        if(!(activity instanceof MacActivity)) {
            throw new RuntimeException(activity.getClass().getName() + " must extends MacActivity.");
        }
        this.macActivity = (MacActivity) activity;
        // The delegate comes from the activity, so macActivity has to be assigned first.
        this.delegate = createDelegate();
        this.animationHelper = createAnimationHelper();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Returning null leaves the framework's default transition in place.
        if (animationHelper != null) {
            return animationHelper.transitAnimation(this, transit, enter, nextAnim);
        }
        return null;
    }

    public MacActivity getHostActivity() {
        return macActivity;
    }

    public MacFragmentDelegate createDelegate() {
        return macActivity.getMacFragmentDelegate();
    }

    /** A page shown as a panel rising from the bottom (BottomViewAnimator) rather than a full screen. */
    public boolean isInBottomView() {
        return false;
    }

    /** The panel of a bottom-view page that slides in; the rest of it is a dimmed backdrop. */
    public View getSelectorView() {
        return null;
    }

    public AnimationFactory createAnimationHelper() {
        return new AnimationFactory();
    }

    public boolean allowsBackPress() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutResId = getLayoutId();
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(layoutResId, container, false);
        // Views are bound before onViewReady so they are usable inside it.
        ButterKnife.bind(this, rootView);

        onViewReady(rootView);

        // let the root view consume touches
        if (rootView != null)
            rootView.setClickable(true);
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        // delegate is assigned in onAttach, which precedes onPause.
        delegate.hideSoftInput();
    }

    /**
     * Adds a fragment through the fragment delegate.
     */
    public void addFragment(final int idContainer, final FragmentManager fm,
                                final BaseFragment2 fromFragment, final BaseFragment2 strongRef) {
        delegate.switchFragmentOpen(idContainer, fm, fromFragment, strongRef);
    }

    /**
     * Adds a fragment through the fragment delegate, looking up the second fragment by its tag
     * in the activity's fragment manager.
     */
    public void addFragmentByTag(final int idContainer, final FragmentManager fm,
                                    final BaseFragment2 fromFragment, final String tag) {
        // The lookup uses the activity's manager, not fm. An unknown tag passes null on, and a
        // fragment that is not a BaseFragment2 fails the cast.
        final Fragment weakRef = macActivity.getSupportFragmentManager().findFragmentByTag(tag);
        delegate.switchFragmentClose(idContainer, fm, fromFragment, (BaseFragment2) weakRef);
    }

    /**
     * Replaces a fragment through the fragment delegate.
     */
    public void replaceFragment(final int idContainer, final FragmentManager fm,
                                final BaseFragment2 fromFrag, final BaseFragment2 toFrag) {
        delegate.switchFragmentFade(idContainer, fm, fromFrag, toFrag);
    }

    /**
     * Switches between fragments through the fragment delegate.
     */
    public void switchFragment(final int idContainer, final FragmentManager fm,
                   final BaseFragment2 fromFrag, final BaseFragment2 toFrag) {
        delegate.switchFragmentOpen(idContainer, fm, fromFrag, toFrag);
    }

    /**
     * Removes a fragment through the fragment delegate.
     */
    public void removeFragment(final FragmentManager fm, final BaseFragment2 from) {
        delegate.removeFragment(fm, from);
    }

    /**
     * Detaches a fragment through the fragment delegate.
     */
    public void detachFragment(final FragmentManager fm, final BaseFragment2 from) {
        delegate.removeFragment(fm, from);
    }

    public void popBackStackTo(final FragmentManager fm, final String name) {
        delegate.removeFragmentByTag(fm, name);
    }

}
