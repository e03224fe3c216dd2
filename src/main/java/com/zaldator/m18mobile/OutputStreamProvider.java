package com.zaldator.m18mobile;

import java.io.OutputStream;

/**
 * Supplies an output stream to write bytes to.
 */
public interface OutputStreamProvider {

    /**
     * Implementations decide whether each call returns a new stream or the same one.
     */
    OutputStream getOutputStream();
}
