/*
 * Shakes a view sideways as a short visual cue.
 */
package com.zaldator.m18mobile;

import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

public class ViewShaker {

    public static void shake(View view) {
        // CycleInterpolator(10) swings the offset through 10 sine cycles in 1000 ms, moving
        // between -10 and +10 pixels, one cycle every 100 ms.
        TranslateAnimation animation = new TranslateAnimation(0, 10, 0, 0);
        animation.setDuration(1000);
        animation.setInterpolator(new CycleInterpolator(10));
        view.startAnimation(animation);

    }

}
