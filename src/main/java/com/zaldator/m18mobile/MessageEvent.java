package com.zaldator.m18mobile;

/**
 * A code read by the WMS input scanner, for the screen that asked for it (scanNum).
 */
public class MessageEvent {
    public int scanNum;
    public String value;

    public MessageEvent(int scanNum, String value) {
        this.scanNum = scanNum;
        this.value = value;
    }

    public int getScanNum() {
        return scanNum;
    }

    public String getValue() {
        return value;
    }
}
