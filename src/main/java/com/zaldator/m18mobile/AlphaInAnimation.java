/*
 * Fades an item view from a starting alpha (0 by default) to fully opaque. getAnimators returns
 * one ObjectAnimator on the view's "alpha" property.
 */
package com.zaldator.m18mobile;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AlphaInAnimation extends BaseAnimationAdapter {

    public final float alpha;

    public AlphaInAnimation(RecyclerView.Adapter adapter) {
        this(adapter, 0f);
    }

    public AlphaInAnimation(RecyclerView.Adapter adapter, float alpha) {
        super(adapter);
        this.alpha = alpha;
    }

    @Override
    public Animator[] getAnimators(View view) {
        return new Animator[]{
                ObjectAnimator.ofFloat(view, "alpha", alpha, 1f)
        };
    }
}
