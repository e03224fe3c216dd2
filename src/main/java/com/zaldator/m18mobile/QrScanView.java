/*
 * Receives a ZXing scan Result and supplies the scanned text.
 */
package com.zaldator.m18mobile;

import com.google.zxing.Result;

public interface QrScanView extends AssistantEbiPresenterBase {
    void onScanResult(Result result);

    String getScanText();
}
