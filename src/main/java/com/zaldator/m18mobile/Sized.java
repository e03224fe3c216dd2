/*
 * A single-method type for anything that can report a count.
 */
package com.zaldator.m18mobile;

public interface Sized {
    int size();
}
