/*
 * Declares a callback with one method that receives a String result.
 */
package com.zaldator.m18mobile;

public interface StringCallback {
    void onResult(String t);
}
