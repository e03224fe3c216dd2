/*
 * Combines ByteSink with a method that reads count bytes into buffer from offset.
 */
package com.zaldator.m18mobile;

public interface DataSource extends ByteSink {
    int readBytes(byte[] buffer, int offset, int count);
}
