package com.zaldator.m18mobile;

/**
 * A bound of -1 means that bound is absent. none() returns null, so callers must accept a null
 * spec.
 */
public class RangeSpec {

    /**
     * Only the upper bound is given.
     */
    public static RangeSpec atMost(int maxCount) {
        return new hp(-1, maxCount, false);
    }

    /**
     * Only the lower bound is given.
     */
    public static RangeSpec atLeast(int minCount) {
        return new hp(minCount, -1, false);
    }

    /**
     * Neither bound is given.
     */
    public static RangeSpec unbounded() {
        return new hp(-1, -1, true);
    }

    /**
     * No spec at all.
     */
    public static RangeSpec none() {
        return null;
    }
}
