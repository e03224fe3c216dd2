/*
 * Callbacks a barcode-scan view receives for successful, failed and preview scan results.
 */
package com.zaldator.m18mobile;

import com.google.zxing.Result;

public interface ScanResultView extends AssistantEbiPresenterBase {

    void onScanSuccess(Result result);

    void onScanFailed(Result result);

    void onScanPreview(Result scanResult);
}
