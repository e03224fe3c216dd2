/*
 * A white overlay that shows one placeholder view per load state and swallows every touch.
 * getStateView builds the loading, empty or error view on first request and caches it in
 * stateViews. On every lookup it reapplies any non-zero tip colours and sizes. The image, text,
 * click-listener and progress-colour setters all go through that lookup. showState swaps the
 * overlay's single child, or hides the layout on success, and the tip style setters only store
 * values, so the values reach a view at its next lookup.
 */
package com.zaldator.statelayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaldator.m18mobile.LoadState;

import java.util.HashMap;
import java.util.Map;

public class StateLayout extends FrameLayout {
    public Context context;

    /**
     * Zero means unset, because getStateView skips any style whose value is 0. As a result, colour
     * 0 (fully transparent) cannot be applied through these fields.
     */
    public int tipsTitleColor = 0;
    public int tipsContentColor = 0;
    public int tipsTitleSize = 0;
    public int tipsContentSize = 0;

    /**
     * This caches the built state views. A state with no view class, such as SUCCEED, is stored
     * with a null value.
     */
    public Map<LoadState, StateView> stateViews = new HashMap<>();

    public StateLayout(@NonNull Context context) {
        this(context,null);
    }

    public StateLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initView(context);
    }

    public final StateView getStateView(LoadState loadState){

        StateView stateView = null;
        // The check uses containsKey rather than a null test, so a cached null entry is returned
        // as it is and not rebuilt.
        if (!stateViews.containsKey(loadState)){
            if (LoadState.LOADING == loadState)
                stateView = new LoadingState(context, this);
            else if(LoadState.EMPTY == loadState)
                stateView = new EmptyState(context, this);
            else if(LoadState.ERROR == loadState)
                stateView = new ErrorState(context, this);

            stateViews.put(loadState, stateView);
        }else
            stateView = stateViews.get(loadState);

        // Styles are reapplied on each fetch, so tip values set after a view was built still reach
        // it.
        if (stateView != null){
            if (tipsTitleColor != 0) stateView.setTipsTitleColor(tipsTitleColor);
            if (tipsContentColor != 0) stateView.setTipsContentColor(tipsContentColor);

            if (tipsTitleSize != 0) stateView.setTipsTitleSize(tipsTitleSize);
            if (tipsContentSize != 0) stateView.setTipsContentSize(tipsContentSize);
        }

        return stateView;
    }

    public final void initView(Context context) {
        setBackgroundColor(Color.WHITE);
        // Consuming every touch keeps taps from reaching the views underneath the overlay.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }

    public void setStateClickListener(LoadState loadState, OnClickListener onClickListener){
        StateView stateView = getStateView(loadState);

        // A state without a view, such as SUCCEED, is skipped here.
        if (stateView != null) stateView.getView().setOnClickListener(onClickListener);
    }

    public void setStateImage(LoadState loadState, int imageRes){
        StateView stateView = getStateView(loadState);
        // The state must be loading, empty or error, because for any other state the lookup
        // returns null.
        stateView.setImage(imageRes);

        stateViews.put(loadState, stateView);
    }

    public void setStateTextRes(LoadState loadState, int textRes){
        String text = context.getString(textRes);
        setStateText(loadState, text);
    }

    public void setStateText(LoadState loadState, String text){
        StateView stateView = getStateView(loadState);
        stateView.setText(text);

        stateViews.put(loadState, stateView);
    }

    public void showState(LoadState loadState){
        StateView stateView = getStateView(loadState);

        // Any current child is dropped first, so at most one state view is attached at a time.
        removeAllViews();
        // SUCCEED hides the whole layout instead of adding a view, because its lookup gives null.
        if(loadState == LoadState.SUCCEED)
            setVisibility(View.GONE);
        else{
            setVisibility(View.VISIBLE);
            addView(stateView.getView());
        }
    }

    public void setProgressColor(int color){
        // The cast relies on the LOADING lookup building a LoadingState.
        LoadingState loadingState = (LoadingState) getStateView(LoadState.LOADING);
        loadingState.setProgressColor(color);

        stateViews.put(LoadState.LOADING, loadingState);
    }

    public void setTipsContentColor(int tipsContentColor) {
        this.tipsContentColor = tipsContentColor;
    }

    public void setTipsContentSize(int tipsContentSize) {
        this.tipsContentSize = tipsContentSize;
    }

    public void setTipsTitleColor(int tipsTitleColor) {
        this.tipsTitleColor = tipsTitleColor;
    }

    public void setTipsTitleSize(int tipsTitleSize) {
        this.tipsTitleSize = tipsTitleSize;
    }
}
