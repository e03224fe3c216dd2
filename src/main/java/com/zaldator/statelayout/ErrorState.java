package com.zaldator.statelayout;

import android.content.Context;

/**
 * StateLayout's view for a failed load (its click listener usually retries).
 */
public class ErrorState extends ImageStateView {
    public ErrorState(Context context, StateLayout parent) {
        super(context, parent);
    }
}
