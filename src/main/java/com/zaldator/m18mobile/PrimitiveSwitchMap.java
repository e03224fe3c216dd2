/*
 * Maps each PrimitiveType ordinal to a fixed case number from 1 to 8, filled once in the static
 * initializer. Switch code can then index the array by ordinal.
 */
package com.zaldator.m18mobile;

public final class PrimitiveSwitchMap {
    public static final int[] $SwitchMap$com$zaldator$m18mobile$PrimitiveType;

    static {
        // Sized by values().length so every ordinal is a valid index; any constant not assigned
        // below keeps the int default 0.
        int[] switchMap = new int[PrimitiveType.values().length];
        $SwitchMap$com$zaldator$m18mobile$PrimitiveType = switchMap;
        switchMap[PrimitiveType.BOOLEAN.ordinal()] = 1;
        switchMap[PrimitiveType.CHAR.ordinal()] = 2;
        switchMap[PrimitiveType.BYTE.ordinal()] = 3;
        switchMap[PrimitiveType.SHORT.ordinal()] = 4;
        switchMap[PrimitiveType.INT.ordinal()] = 5;
        switchMap[PrimitiveType.FLOAT.ordinal()] = 6;
        switchMap[PrimitiveType.LONG.ordinal()] = 7;
        switchMap[PrimitiveType.DOUBLE.ordinal()] = 8;
    }
}
