/*
 * Holds two static int tables indexed by ValueType ordinal and filled once in the static
 * initializer. They map enum constants to fixed case numbers, so a switch on those numbers does
 * not depend on the order in which the constants are declared.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18mobile.MetadataProtos.AnnotationProto.ArgumentProto.ValueType;

/**
 * Ordinal lookup tables for switches over {@link ValueType}.
 */
public final class ValueTypeSwitchMap {
    /**
     * BYTE through ARRAY get the numbers 1 to 13 in the order assigned below; any constant not
     * listed keeps the default 0.
     */
    public static final int[] VALUE_TYPE_CASES = new int[ValueType.values().length];
    public static final int[] CLASS_OR_ARRAY_CASES;

    static {
        VALUE_TYPE_CASES[ValueType.BYTE.ordinal()] = 1;
        VALUE_TYPE_CASES[ValueType.CHAR.ordinal()] = 2;
        VALUE_TYPE_CASES[ValueType.SHORT.ordinal()] = 3;
        VALUE_TYPE_CASES[ValueType.INT.ordinal()] = 4;
        VALUE_TYPE_CASES[ValueType.LONG.ordinal()] = 5;
        VALUE_TYPE_CASES[ValueType.FLOAT.ordinal()] = 6;
        VALUE_TYPE_CASES[ValueType.DOUBLE.ordinal()] = 7;
        VALUE_TYPE_CASES[ValueType.BOOLEAN.ordinal()] = 8;
        VALUE_TYPE_CASES[ValueType.STRING.ordinal()] = 9;
        ValueType classType = ValueType.CLASS;
        VALUE_TYPE_CASES[classType.ordinal()] = 10;
        VALUE_TYPE_CASES[ValueType.ENUM.ordinal()] = 11;
        VALUE_TYPE_CASES[ValueType.ANNOTATION.ordinal()] = 12;
        ValueType arrayType = ValueType.ARRAY;
        VALUE_TYPE_CASES[arrayType.ordinal()] = 13;
        // Only CLASS (1) and ARRAY (2) are set; every other ordinal, such as INT, stays 0.
        CLASS_OR_ARRAY_CASES = new int[ValueType.values().length];
        CLASS_OR_ARRAY_CASES[classType.ordinal()] = 1;
        CLASS_OR_ARRAY_CASES[arrayType.ordinal()] = 2;
    }
}
