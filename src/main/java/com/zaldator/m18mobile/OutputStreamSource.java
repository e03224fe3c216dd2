package com.zaldator.m18mobile;

import java.io.OutputStream;

/**
 * Abstraction over a source for outputs.
 */
public interface OutputStreamSource
{
    /**
     * Return the destination
     *
     * @return an output stream.
     */
    OutputStream getOutputStream();
}
