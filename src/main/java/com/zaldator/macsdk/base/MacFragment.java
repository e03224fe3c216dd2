/*
 * Base fragment that only runs inside a MacActivity: on attach it takes the activity's fragment
 * delegate and an animation provider, then forwards each add, replace, switch, attach, detach and
 * remove request and each pause to that delegate. Its view is inflated from the subclass's layout
 * ID, bound with ButterKnife, handed to initView and made clickable. The navigation methods and
 * onPause need onAttach to have run first, since delegate and activity are null before it.
 */
package com.zaldator.macsdk.base;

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

import com.zaldator.m18mobile.FragmentAnimationProvider;
import com.zaldator.m18mobile.FragmentDelegate;
import com.zaldator.m18mobile.FragmentViewProvider;

public abstract class MacFragment extends Fragment implements FragmentViewProvider {

    public FragmentDelegate delegate;
    public View rootView;
    public MacActivity activity;

    public FragmentAnimationProvider animationProvider;

    /**
     * Adds a fragment; the other fragment is looked up by tag in the activity's fragment manager.
     *
     * @param containerViewId Resource ID of the container
     * @param fragmentManager FragmentManager
     * @param addFragment     Fragment Object
     * @param tag             Tag of the fragment to show
     */
    public void addFragmentByTag(int containerViewId, FragmentManager fragmentManager, MacFragment addFragment, String tag) {
        // The shown fragment is always looked up in the activity's support fragment manager, even
        // if a different fragmentManager is passed in. If no fragment has the tag, null is passed
        // as showFragment; a tagged fragment that is not a MacFragment fails the cast with
        // ClassCastException.
        MacFragment showFragment = (MacFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        delegate.addFragment(containerViewId, fragmentManager, addFragment, showFragment);
    }

    public void replaceFragment(int containerViewId, FragmentManager fragmentManager, MacFragment showFragment,MacFragment replaceFragment) {
        delegate.replaceFragment(containerViewId, fragmentManager, showFragment, replaceFragment);
    }

    public void switchFragment(int containerViewId, FragmentManager fragmentManager, MacFragment showFragment, MacFragment hideFragment) {
        delegate.switchFragment(containerViewId, fragmentManager, showFragment, hideFragment);
    }

    public void detachFragment(FragmentManager fragmentManager,MacFragment detachFragment){
        delegate.detachFragment(fragmentManager,detachFragment);
    }

    public void addFragment(int containerViewId, FragmentManager fragmentManager, MacFragment addFragment, MacFragment showFragment) {
        delegate.addFragment(containerViewId, fragmentManager, addFragment, showFragment);
    }

    public void attachFragment(FragmentManager fragmentManager,MacFragment attachFragment){
        delegate.attachFragment(fragmentManager,attachFragment);
    }

    public void removeFragmentByTag(FragmentManager manager, String tag){
        delegate.removeFragmentByTag(manager,tag);
    }

   /**
     * Fragment Animation Provider
     */
    public FragmentAnimationProvider createAnimationProvider() {
        // Each call returns a new provider; a subclass can override this to supply its own
        // animations.
        return new FragmentAnimationProvider();
    }

    public FragmentDelegate getFragmentDelegate() {
        return activity.getMacFragmentDelegate();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        createAnimationProvider();
        if (activity instanceof MacActivity) {
            this.activity = (MacActivity) activity;
        } else {
            // Any other host fails at attach, before the delegate is fetched.
            throw new RuntimeException(activity.getClass().getName() + " must extends MacActivity.");
        }
        // This must come after the activity is set, because the default getFragmentDelegate reads
        // it from the activity.
        this.delegate = getFragmentDelegate();
        animationProvider = createAnimationProvider();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Returning null lets the framework handle the transition in its default way.
        return animationProvider != null ? animationProvider.createAnimation(this,transit, enter, nextAnim) : null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(onBindLayoutID(), container, false);
        ButterKnife.bind(this, rootView);
        initView(rootView);
        // A clickable root consumes touches, so taps on empty parts of this view do not reach
        // views underneath it.
        if(rootView != null)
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
        // This needs the delegate that onAttach set.
        delegate.onPause();
    }

    public boolean onBackPressed() {
        // Returns true unless a subclass overrides it.
        return true;
    }
}
