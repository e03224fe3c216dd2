/*
 * Three named moments with no fields or behavior of their own.
 */
package com.zaldator.m18mobile;

public enum ExecutionTiming {
    IMMEDIATE,
    BOUNDARY,
    END
}
