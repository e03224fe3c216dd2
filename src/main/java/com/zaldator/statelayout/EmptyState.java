package com.zaldator.statelayout;

import android.content.Context;

/**
 * StateLayout's view for "nothing to show".
 */
public class EmptyState extends ImageStateView {
    public EmptyState(Context context, StateLayout parent) {
        super(context, parent);
    }
}
