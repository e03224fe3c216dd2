package com.zaldator.m18mobile;

/**
 * Runnable-like callback whose run may throw any checked Exception, which callers must handle.
 */
public interface ThrowingRunnable {
    void run() throws Exception;
}
