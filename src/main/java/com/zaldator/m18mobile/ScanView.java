package com.zaldator.m18mobile;

/**
 * A WMS scanner screen as its presenter (WmsScannerPresenter) sees it.
 */
public interface ScanView extends BaseView {
    /** A code was read (index: which screen asked, the "wmsScanNum" argument). */
    void onScanResult(String text, int index);

    /** Nothing usable was read: scan again (until the retry limit). */
    void onScanRetry();

    /** A code was handed on: scan the next one (until the limit). */
    void onScanFinished();

    android.os.Bundle getArguments();
}
