package com.zaldator.m18mobile;

/**
 * A result posted on the event bus, tagged with the request code of the screen that asked for
 * it, so only that screen takes it.
 */
public class BaseRecord {

    public long requestCode;

    public BaseRecord(long requestCode) {
        this.requestCode = requestCode;
    }

    public long getRequestCode() {
        return requestCode;
    }
}
