package com.zaldator.m18mobile;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Build;

/**
 * Holds the animation phase values of a chart and runs the Y phase animation.
 */
public class ChartAnimator {

    /**
     * Both phases start at 1, the end value of animateY, so drawing without animation uses the
     * full phase.
     */
    public float phaseY = 1f;

    public float phaseX = 1f;
    public ValueAnimator.AnimatorUpdateListener updateListener;


    public ChartAnimator() {
    }

    /**
     * Gets the Y phase of the animation.
     * @see {@link ChartAnimator#phaseY}
     */
    public float getPhaseY() {
        return phaseY;
    }

    /**
     * Sets the Y phase of the animation.
     * @see {@link ChartAnimator#phaseY}
     */
    public void setPhaseY(float phase) {
        phaseY = phase;
    }

    /**
     * Gets the X phase of the animation.
     * @see {@link ChartAnimator#phaseX}
     */
    public float getPhaseX() {
        return phaseX;
    }

    /**
     * This listener is attached to every animator that animateY creates.
     */
    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        this.updateListener = listener;
    }

    /**
     * Animates the "phaseY" property from 0 to 1.
     * 
     * @param durationMillis
     */
    public void animateY(int durationMillis, AnimationUtil.AnimationEasing easing) {

        // ObjectAnimator needs API 11
        if(Build.VERSION.SDK_INT < 11)
            return;

        // The property is named by string, so renaming phaseY needs this string changed too.
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(this, "phaseY", 0f, 1f);
        animatorY.setInterpolator(AnimationUtil.getInterpolator(easing));
        animatorY.setDuration(durationMillis);
        animatorY.addUpdateListener(updateListener);

        animatorY.start();
    }

}
