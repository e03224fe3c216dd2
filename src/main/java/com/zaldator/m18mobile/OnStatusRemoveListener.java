package com.zaldator.m18mobile;

/**
 * Taps on an employee status chip of the roster display options; the status is dropped from the
 * filter.
 */
public interface OnStatusRemoveListener {
    void onStatusRemove(String status);
}
