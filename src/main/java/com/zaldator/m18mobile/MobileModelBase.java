/*
 * Stream wrapper that only forwards its context to the superclass.
 */
package com.zaldator.m18mobile;

public class MobileModelBase extends StreamWrapper {
    public MobileModelBase(ApiContext context) {
        super(context);
    }
}
