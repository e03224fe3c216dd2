/*
 * Single-method callback that takes no arguments and returns nothing.
 */
package com.zaldator.m18mobile;

public interface CompletionListener {

    void onComplete();
}
