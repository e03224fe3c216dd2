/*
 * Passes the byte array and closeable flag unchanged to its superclass.
 */
package com.zaldator.m18mobile;

public class ByteArrayStream extends BaseByteArrayStream {
    public ByteArrayStream(byte[] bytes, boolean closeable) {
        super(bytes, closeable);
    }
}
