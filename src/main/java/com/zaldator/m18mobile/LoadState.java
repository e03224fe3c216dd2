/*
 * Four states a load can report: loading, error, empty, succeeded.
 */
package com.zaldator.m18mobile;

public enum LoadState {
    LOADING, ERROR, EMPTY, SUCCEED;
}
