package com.zaldator.m18mobile;

/** Tap on a search bar's scan button. */
public interface OnScanListener {
    void onScan();
}
