package com.zaldator.m18mobile;

/**
 * isDisposed tells callers whether dispose has already run.
 */
public interface Disposable {
    /**
     * Disposes the resource.
     */
    void dispose();

    /**
     * Returns true if this resource has been disposed.
     *
     * @return true if this resource has been disposed
     */
    boolean isDisposed();
}
