/*
 * Callback that receives a value together with the KeyedTarget it belongs to.
 */
package com.zaldator.m18mobile;

public interface ResultCallback2 {

    void onResult(KeyedTarget target, Object value);
}
