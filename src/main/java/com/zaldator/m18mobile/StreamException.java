/*
 * An IOException subclass that carries only a message string.
 */
package com.zaldator.m18mobile;

import java.io.IOException;

public class StreamException extends IOException {

    private static final long serialVersionUID = 1L;

    public StreamException(String s) {
        super(s);
    }
}
