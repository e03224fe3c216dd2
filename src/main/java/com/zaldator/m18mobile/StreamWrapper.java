/*
 * Subclass of BaseApiModule that only passes its PdfDictionary filter up to the parent.
 */
package com.zaldator.m18mobile;

public class StreamWrapper extends BaseApiModule {
    public StreamWrapper(PdfDictionary filter) {
        super(filter);
    }
}
