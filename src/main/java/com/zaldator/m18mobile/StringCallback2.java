/*
 * One-method callback that takes a single String result.
 */
package com.zaldator.m18mobile;

public interface StringCallback2 {
    void onResult(String result);
}
