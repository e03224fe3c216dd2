package com.zaldator.m18mobile;

/**
 * Single release hook; what disposal frees is up to the implementer.
 */
public interface Disposable2 {
    /**
     * Disposes this object.
     */
    void dispose();
}
