package com.google.mlkit.vision.barcode.common;

import android.graphics.Rect;

/**
 * Stand-in for ML Kit's Barcode (com.google.mlkit:barcode-scanning, not served): one code found in
 * a camera frame, with its text and where it lies in the frame.
 */
public class Barcode {

    private final String rawValue;
    private final Rect boundingBox;

    public Barcode(String rawValue, Rect boundingBox) {
        this.rawValue = rawValue;
        this.boundingBox = boundingBox;
    }

    public String getRawValue() {
        return rawValue;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }
}
