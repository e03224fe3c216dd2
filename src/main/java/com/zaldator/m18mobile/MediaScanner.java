/*
 * View animation helpers that each run for 250 ms at a constant speed. rotateArrow turns an arrow
 * half a turn: 0 to 180 degrees when expanded, back when collapsed. pulseView grows a view by 5%
 * on both axes together and returns it to normal size.
 */
package com.zaldator.m18mobile;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class MediaScanner {
    public static void rotateArrow(ImageView arrowImageView, boolean isExpanded) {
        float fromDegrees = isExpanded ? 0f : 180f;
        float toDegrees = isExpanded ? 180f : 0f;
        // The start angle is fixed rather than read from the view, so an arrow caught mid-turn
        // jumps to the start angle first.
        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(arrowImageView, "rotation", fromDegrees, toDegrees);
        rotateAnimator.setDuration(250);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.start();
    }

    public static void pulseView(View view) {
        AnimatorSet scaleSet = new AnimatorSet();
        scaleSet.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.05f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.05f, 1f));
        scaleSet.setDuration(250);
        scaleSet.setInterpolator(new LinearInterpolator());
        scaleSet.start();
    }
}
