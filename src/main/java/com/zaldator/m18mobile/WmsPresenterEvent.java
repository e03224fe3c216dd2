package com.zaldator.m18mobile;

import java.util.List;

/**
 * Codes read by a WMS scanner screen, handed to the capture screen.
 */
public class WmsPresenterEvent {
    public List<String> codes;

    public WmsPresenterEvent(List<String> codes) {
        this.codes = codes;
    }

    public List<String> getCodes() {
        return codes;
    }
}
