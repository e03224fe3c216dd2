/*
 * Holds a table indexed by VisibilityRule.State ordinal that gives 1 to 4 for four states. Since
 * it has one slot per constant, any other constant keeps the default 0.
 */
package com.zaldator.m18mobile;

/**
 * Maps VisibilityRule.State ordinals to switch case numbers.
 */
public final class VisibilityStateMap {
    public static final int[] $SwitchMap$com$zaldator$m18mobile$VisibilityRule$State = new int[VisibilityRule.State.values().length];

    static {
        $SwitchMap$com$zaldator$m18mobile$VisibilityRule$State[VisibilityRule.State.HIDDEN.ordinal()] = 1;
        $SwitchMap$com$zaldator$m18mobile$VisibilityRule$State[VisibilityRule.State.NOT_CONSIDERED.ordinal()] = 2;
        $SwitchMap$com$zaldator$m18mobile$VisibilityRule$State[VisibilityRule.State.DROP.ordinal()] = 3;
        $SwitchMap$com$zaldator$m18mobile$VisibilityRule$State[VisibilityRule.State.VISIBLE.ordinal()] = 4;
    }
}
