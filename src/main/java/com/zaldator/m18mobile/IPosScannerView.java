package com.zaldator.m18mobile;

/**
 * The POS scanner screen: told whether linking to the till whose code was scanned worked.
 */
public interface IPosScannerView extends BaseView {
    void showConnectionResult(boolean connected);
}
