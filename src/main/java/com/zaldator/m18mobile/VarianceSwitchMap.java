package com.zaldator.m18mobile;

/**
 * Maps Variance constants to the case indices used when switching over them.
 */
public final class VarianceSwitchMap {
    /**
     * Array indexed by ordinal. Constants not assigned here stay 0, which selects no numbered
     * case.
     */
    public static final int[] $SwitchMap$com$zaldator$m18mobile$Variance = new int[Variance.values().length];

    static {
        $SwitchMap$com$zaldator$m18mobile$Variance[Variance.IN_VARIANCE.ordinal()] = 1;
        $SwitchMap$com$zaldator$m18mobile$Variance[Variance.INVARIANT.ordinal()] = 2;
    }
}
