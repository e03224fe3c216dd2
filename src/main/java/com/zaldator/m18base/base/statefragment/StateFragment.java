/*
 * Builds a fragment whose screen is a state layout switching between loading, error and content,
 * with the subclass's own layout inflated into a container inside it. onCreateView runs in a fixed
 * order: inflate the frame, find the state layout, apply the default top margin, configure the
 * states, find the container, add the content layout, bind ButterKnife, then call onViewInflated.
 * onViewInflated lets M18Fragment initialize the presenter and views and then calls loadData,
 * which shows loading and asks the presenter to load. onLoadFinished then switches to the content
 * or to the error state with the given message.
 */
package com.zaldator.m18base.base.statefragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.DimenRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.zaldator.m18base.R;
import com.zaldator.m18base.base.m18.M18Fragment;
import com.zaldator.m18mobile.StatePresenter;
import com.zaldator.m18mobile.StateType;
import com.zaldator.m18mobile.StateView;
import com.zaldator.statelayout.StateLayout;

public abstract class StateFragment extends M18Fragment implements StateView {

    public FrameLayout mainContainer;
    public View contentView;
    public StateLayout stateLayout;
    @DimenRes
    public int topMarginRes = R.dimen.m18base_view_height_normal;

    @DimenRes
    public int defaultTopMarginRes() {
        return R.dimen.m18base_view_height_normal;
    }

    @Override
    public abstract StatePresenter getPresenter();

    @Override
    public void onViewInflated(View view) {
        super.onViewInflated(view);
        loadData();
    }

    public void bindContainer(View inflateView) {
        mainContainer = inflateView.findViewById(R.id.container_main);
    }

    public void bindStateLayout(View inflateView) {
        stateLayout = inflateView.findViewById(R.id.sl_state);
    }

    public void setTopMarginRes(@DimenRes int topMarginRes) {
        this.topMarginRes = topMarginRes;
        // Replaces the state layout's params, filling the parent both ways with only a top margin.
        // stateLayout is null before bindStateLayout runs, so this must come after it.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        int topMargin;
        // 0 is not a valid resource id, so it means no margin instead of being looked up.
        if (this.topMarginRes == 0) {
            topMargin = 0;
        } else {
            topMargin = getResources().getDimensionPixelOffset(this.topMarginRes);
        }
        params.setMargins(0, topMargin, 0, 0);
        stateLayout.setLayoutParams(params);
    }

    public void showError(String msg) {
        stateLayout.showState(StateType.ERROR);
        // The passed message replaces the default error text set in setupStates.
        stateLayout.setMessageText(StateType.ERROR, msg);
    }

    public void setupStates() {
        stateLayout.setProgressColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        stateLayout.setIconRes(StateType.ERROR, R.drawable.m18base_ic_error);
        stateLayout.setMessageRes(StateType.ERROR, R.string.m18base_message_service_error);
        stateLayout.setMessageRes(StateType.LOADING, R.string.m18base_loading);
        // Tapping the error state loads again
        stateLayout.setOnStateClickListener(StateType.ERROR, view -> loadData());
    }

    public void showContent() {
        stateLayout.showState(StateType.SUCCEED);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        context = getContext();
        View inflate = inflater.inflate(getLayoutId(), container, false);
        bindStateLayout(inflate);
        // Must follow bindStateLayout, because setTopMarginRes and setupStates both use
        // stateLayout.
        setTopMarginRes(defaultTopMarginRes());
        setupStates();
        bindContainer(inflate);
        // Needs mainContainer from the line above; when onBindLayoutID returns 0, no content is
        // added.
        addContentLayout(onBindLayoutID());
        // Bound after the content layout is added, so ButterKnife also finds views inside it.
        ButterKnife.bind(this, inflate);
        // Runs last, so initViews and the first loadData see every view bound.
        onViewInflated(inflate);
        return inflate;
    }

    public void onBeforeLoad() {
    }

    public int getLayoutId() {
        return R.layout.m18base_fragment_state;
    }

    public final void addContentLayout(@LayoutRes int layoutId) {
        if (layoutId == 0) {
            return;
        }
        // Inflated without a parent, so its root layout params are dropped; the MATCH_PARENT
        // params below take their place.
        contentView = LayoutInflater.from(getContext()).inflate(layoutId, null);
        if (mainContainer != null && contentView != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            );
            mainContainer.addView(contentView, params);
        }
    }

    @Override
    public void loadData() {
        // Loading is shown before onBeforeLoad and the presenter call, so a result that arrives at
        // once still ends in content or error.
        stateLayout.showState(StateType.LOADING);
        onBeforeLoad();
        // Without a presenter the layout stays in loading until onLoadFinished or showContent is
        // called.
        if (getPresenter() != null) {
            getPresenter().load();
        }
    }

    @Override
    public void onLoadFinished(boolean succeed, String msg) {
        if (succeed) {
            showContent();
        } else {
            showError(msg);
        }
    }
}
