/*
 * Three horizontal alignment choices for text: left, center and right.
 */
package com.zaldator.m18mobile;

public enum TextAlignment {
    LEFT,
    CENTER,
    RIGHT
}
