/*
 * Blends two packed ARGB colour ints for the Evaluator interface. Each of alpha, red, green and
 * blue is pulled out with shifts and masks, moved by `fraction` of the way toward the end value,
 * truncated to an int and packed back.
 */
package com.zaldator.m18mobile;

public class ArgbEvaluator implements Evaluator {
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        int startInt = (Integer)startValue;
        int startA = (startInt >> 24) & 0xff;
        int startR = (startInt >> 16) & 0xff;
        int startG = (startInt >> 8) & 0xff;
        int startB = startInt & 0xff;

        int endInt = (Integer)endValue;
        int endA = (endInt >> 24) & 0xff;
        int endR = (endInt >> 16) & 0xff;
        int endG = (endInt >> 8) & 0xff;
        int endB = endInt & 0xff;

        // The step per channel is truncated toward zero, so a blend from alpha 0 to 255 at
        // fraction 0.5 gives 0 + (int)127.5 = 127.
        return ((int)(startA + (int)(fraction * (endA - startA))) << 24) |
                ((int)(startR + (int)(fraction * (endR - startR))) << 16) |
                ((int)(startG + (int)(fraction * (endG - startG))) << 8) |
                ((int)(startB + (int)(fraction * (endB - startB))));
    }
}
