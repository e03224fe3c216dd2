package com.zaldator.m18mobile;

// Ordinal lookup table used by switches over the class id mode enum.
public final class ClassIdModeSwitchMap
{
    /**
     * Indexed by enum ordinal. Cases are numbered from 1, so constants not set below stay 0.
     */
    public static final int[] $SwitchMap$com$zaldator$m18mobile$vy1$e$c$c_2 = new int[vy1.e.c.c_2.values().length];

    static
    {
        $SwitchMap$com$zaldator$m18mobile$vy1$e$c$c_2[vy1.e.c.c_2.NONE.ordinal()] = 1;
        $SwitchMap$com$zaldator$m18mobile$vy1$e$c$c_2[vy1.e.c.c_2.INTERNAL_TO_CLASS_ID.ordinal()] = 2;
        $SwitchMap$com$zaldator$m18mobile$vy1$e$c$c_2[vy1.e.c.c_2.DESC_TO_CLASS_ID.ordinal()] = 3;
    }
}
