/*
 * Declares one accessor that supplies a text label for an object.
 */
package com.zaldator.m18mobile;

public interface Labeled {
    String getLabel();
}
