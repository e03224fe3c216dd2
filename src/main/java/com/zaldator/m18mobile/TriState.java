/*
 * Four constants whose ordinals follow declaration order, ALWAYS being 0.
 */
package com.zaldator.m18mobile;

public enum  TriState
{
    ALWAYS,
    UNKNOWN,
    MAYBE,
    NEVER
}
