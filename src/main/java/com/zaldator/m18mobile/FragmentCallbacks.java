package com.zaldator.m18mobile;

import android.view.View;

import androidx.annotation.LayoutRes;

/**
 * What a BaseFragment2 asks of its subclass: the layout to inflate, and the step that runs once
 * the inflated view is bound.
 */
public interface FragmentCallbacks {
    @LayoutRes
    int getLayoutId();

    void onViewReady(View view);
}
