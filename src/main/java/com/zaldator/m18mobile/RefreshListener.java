/*
 * Callback for requesting a refresh; it takes no arguments and returns nothing.
 */
package com.zaldator.m18mobile;

public interface RefreshListener {

    void onRefresh();

}
