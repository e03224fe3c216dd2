package com.zaldator.m18mobile;

import com.google.zxing.Result;

/**
 * Hands each code the camera decodes to the scanner screen; id names the screen that asked for the scan
 * (it goes out with the ScanResultEvent).
 */
public class SearchScannerPresenter implements AssistantEbiPresenterBase {
    public final SearchScannerView view;
    public final int id;

    public SearchScannerPresenter(SearchScannerView view, int id) {
        this.view = view;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void handleResult(Result result) {
        view.onCodeScanned(result.getText());
    }
}
