/*
 * Base activity that fixes the creation order and routes fragment work and back presses through a
 * MacFragmentDelegate. onCreate calls beforeSetContentView, inflates the layout from
 * onBindLayoutID, binds views with ButterKnife, then sets up the delegate and calls initBehavior.
 * Subclasses therefore see bound views and a ready delegate in initBehavior. The fragment helpers
 * forward to the delegate, and a back press reaches onBackPressedSupport only when the delegate
 * reports no active top fragment.
 */
package com.zaldator.macsdk.base;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.zaldator.m18mobile.BaseFragment2;
import com.zaldator.m18mobile.MacFragmentDelegate;

public abstract class MacActivity extends AppCompatActivity {
    /**
     * The delegate is created lazily by getMacFragmentDelegate. The fragment helpers and
     * onBackPressed read this field directly, so they need onCreate to have run first.
     */
    private MacFragmentDelegate mMacFragmentDelegate;

    public void beforeSetContentView() {
    }

    public abstract void initBehavior(@Nullable Bundle savedInstanceState);

    @LayoutRes
    public abstract int onBindLayoutID();

    public void addFragment(int containerId, BaseFragment2 fragment) {
        mMacFragmentDelegate.addFragment(containerId, getSupportFragmentManager(), fragment);
    }

    public void closeFragment(int containerId, FragmentManager fm, BaseFragment2 fragment) {
        mMacFragmentDelegate.hideFragment(fm, fragment);
    }

    public MacFragmentDelegate getMacFragmentDelegate() {
        if (mMacFragmentDelegate == null) {
            mMacFragmentDelegate = new MacFragmentDelegate(this);
        }
        return mMacFragmentDelegate;
    }


    @Override
    public final void onBackPressed() {
        BaseFragment2 topFragment = mMacFragmentDelegate.findTopVisibleFragment(getSupportFragmentManager(), null);
        // A true result means the top visible fragment takes the press, and the activity does
        // nothing more.
        boolean isConsume = mMacFragmentDelegate.hasActiveFragment(topFragment);
        if (isConsume) {
            return;
        }
        onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        // This is the superclass back behaviour, reached only when no fragment took the press.
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beforeSetContentView();
        setContentView(onBindLayoutID());
        ButterKnife.bind(this);
        // This returns the existing delegate if one was already created, for example by a
        // beforeSetContentView override that called getMacFragmentDelegate.
        mMacFragmentDelegate = getMacFragmentDelegate();
        initBehavior(savedInstanceState);
    }

    public void openFragment(int containerId, FragmentManager fm, BaseFragment2 to, BaseFragment2 old) {
        mMacFragmentDelegate.switchFragmentOpen(containerId, fm, to, old);
    }

    public void removeFragment(FragmentManager fm,BaseFragment2 from) {
        mMacFragmentDelegate.removeFragment(fm, from);
    }

    public void replaceFragment( int containerId, BaseFragment2 fragment) {
        // This goes through addFragmentIfAbsent with the activity's own support fragment manager,
        // not a manager passed in by the caller.
        mMacFragmentDelegate.addFragmentIfAbsent(containerId, getSupportFragmentManager(), fragment);
    }

    public void removeFragment(FragmentManager fm, String fragmentTag){
        mMacFragmentDelegate.removeFragmentByTag(fm, fragmentTag);
    }

}
