/*
 * Holds an ordered list of animation keyframes and builds evenly spaced float keyframe sets from
 * raw values. The constructor records the keyframes, their count and the first and last frames,
 * and takes the interpolator from the last frame. ofFloats turns values into fractions from 0 to 1
 * and wraps them in a FloatFrameSet. An evaluator can be attached afterwards.
 */
package com.zaldator.m18mobile;

import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Arrays;

@SuppressWarnings("rawtypes")
public class FrameSet {
    public AnimFrame first;
    public AnimFrame last;
    public Interpolator interpolator;
    public ArrayList<AnimFrame> keyframeList;
    public int count;
    public Evaluator evaluator;


    public FrameSet(AnimFrame... keyframes) {
        count = keyframes.length;
        keyframeList = new ArrayList<>();
        keyframeList.addAll(Arrays.asList(keyframes));
        first = keyframeList.get(0);
        last = keyframeList.get(count - 1);
        interpolator = last.getInterpolator();
    }

    public static FrameSet ofFloats(float... values) {
        int numKeyframes = values.length;
        AnimFrame.FloatFrame keyframes[] =
                new AnimFrame.FloatFrame[Math.max(numKeyframes, 2)];
        // A single value cannot span a range alone, so it gets a start frame at fraction 0 with no
        // value and an end frame at fraction 1 holding the value; the array was sized to at least
        // 2 for this case.
        if (numKeyframes == 1) {
            keyframes[0] = (AnimFrame.FloatFrame) AnimFrame.ofFloat(0f);
            keyframes[1] = (AnimFrame.FloatFrame) AnimFrame.ofFloat(1f, values[0]);
        } else {
            keyframes[0] = (AnimFrame.FloatFrame) AnimFrame.ofFloat(0f, values[0]);
            for (int i = 1; i < numKeyframes; ++i) {
                // Fractions are spaced evenly: with 3 values the frames sit at 0, 0.5 and 1, since
                // i / (numKeyframes - 1) gives 0/2, 1/2 and 2/2.
                keyframes[i] =
                        (AnimFrame.FloatFrame) AnimFrame.ofFloat((float) i / (numKeyframes - 1),
                                values[i]);
            }
        }
        return new FloatFrameSet(keyframes);
    }

    public FrameSet copy() {
        throw null;
    }

    public void setEvaluator(Evaluator evaluator) {
        this.evaluator = evaluator;
    }

    public Object getValue(float fraction) {
        throw null;
    }

    @Override
    public String toString() {
        // Lists each keyframe's fraction, led by one space and each followed by two spaces;
        // fractions 0 and 1 give " 0.0  1.0  ".
        String returnVal = " ";
        for (int i = 0; i < count; ++i) {
            returnVal += keyframeList.get(i).getFraction() + "  ";
        }
        return returnVal;
    }

}
