package com.zaldator.m18mobile;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.zaldator.macsdk.base.MacActivity;

/**
 * Fragment that initializes its view only once it is both selected
 * (via {@code setUserVisibleHint}) and its view has been created.
 */
public abstract class LazyLoadFragment extends BaseFragment2 {

    /**
     * selected tracks the visibility hint, enabled marks the view as created, and visible marks
     * onViewReady as done.
     */
    public ViewState lazyState = new ViewState();
    public MacFragmentDelegate delegate2;
    public MacActivity activity;
    public View rootView2;

    @Override public boolean allowsBackPress() {
        return true;
    }

    /**
     * onViewReady runs at most once per view, after the fragment is both selected and has a view,
     * whichever of the two happens last.
     */
    public final void initIfVisible(View resultView) {

        if (lazyState.getSelected() && lazyState.getEnabled()) {
            if (!lazyState.getVisible()) {
                onViewReady(resultView);
                lazyState.setVisible(true);
            }
        }
    }

    @Override public void onAttach(Activity context) {
        super.onAttach(context);

        // The host must be a MacActivity, because its delegate is used in onPause.
        if (context instanceof MacActivity) {
            activity = (MacActivity) context;
            delegate2 = activity.getMacFragmentDelegate();
        } else {
            throw new RuntimeException(context.getClass().getName() + " must extends MacActivity.");
        }

        // Below API 15 the fragment counts as selected from attach, so only view creation gates
        // initialization.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            lazyState.setSelected(true);
        }
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater,
                                                 @Nullable ViewGroup container,
                                                 @Nullable Bundle savedInstanceState) {
        rootView2 = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView2);
        lazyState.setEnabled(true);
        lazyState.setVisible(false);
        initIfVisible(rootView2);
        return rootView2;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override public void onPause() {
        super.onPause();

        delegate2.hideSoftInput();
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        lazyState.setSelected(isVisibleToUser);

        // The hint can arrive before onCreateView, in which case initialization waits for
        // onCreateView.
        if (rootView2 != null) {
            initIfVisible(rootView2);
        }
    }
}
