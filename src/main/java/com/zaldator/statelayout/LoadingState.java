/*
 * Uses an indeterminate ProgressBar as the state's indicator, with a setter for its tint.
 */
package com.zaldator.statelayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ProgressBar;

/**
 * StateLayout's view while loading: a spinner above the loading text.
 */
public class LoadingState extends StateView {

    public ProgressBar progressBar;

    public LoadingState(Context context, StateLayout parent) {
        super(context, parent);
    }

    @Override
    protected View createIndicator(Context context) {
        // Runs inside StateView's constructor; progressBar has no initializer, so the bar set here
        // is kept.
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        return progressBar;
    }

    public void setProgressColor(int color) {
        // Tints the spinner with one colour for every view state.
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
    }
}
