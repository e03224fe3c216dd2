package com.zaldator.m18mobile;

import androidx.constraintlayout.widget.ConstraintSet;

/**
 * Shorthands for ConstraintSet.connect: a view's side to the same side of a target (or the parent),
 * or its top to a target's bottom.
 */
public final class ConstraintSetHelper {
    private ConstraintSetHelper() {
    }

    public static void connectTop(ConstraintSet set, int viewId, int targetId) {
        set.connect(viewId, ConstraintSet.TOP, targetId, ConstraintSet.TOP);
    }

    public static void connectStart(ConstraintSet set, int viewId, int targetId) {
        set.connect(viewId, ConstraintSet.START, targetId, ConstraintSet.START);
    }

    public static void connectEnd(ConstraintSet set, int viewId, int targetId) {
        set.connect(viewId, ConstraintSet.END, targetId, ConstraintSet.END);
    }

    public static void connectTopToBottom(ConstraintSet set, int viewId, int targetId) {
        set.connect(viewId, ConstraintSet.TOP, targetId, ConstraintSet.BOTTOM);
    }
}
