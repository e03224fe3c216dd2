/*
 * Callback that receives one String on each call to onString.
 */
package com.zaldator.m18mobile;

public interface StringListener {
    void onString(String string);

}
