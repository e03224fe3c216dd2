/*
 * Names the two supported color spaces, sRGB and Display P3.
 */
package com.zaldator.m18mobile;

public enum ColorSpace {
    SRGB,
    DISPLAY_P3
}
