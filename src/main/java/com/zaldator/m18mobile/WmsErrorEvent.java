package com.zaldator.m18mobile;

/**
 * A WMS query has finished (with its error message, if any).
 */
public class WmsErrorEvent {
    public String message;

    public WmsErrorEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
