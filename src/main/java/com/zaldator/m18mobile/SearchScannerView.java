package com.zaldator.m18mobile;

/** The camera scanner screen of a lookup: takes each decoded code. */
public interface SearchScannerView {
    void onCodeScanned(String code);
}
