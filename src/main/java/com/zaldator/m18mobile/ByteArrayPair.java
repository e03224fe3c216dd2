/*
 * Pairs two byte arrays in final fields, keeping the references passed without copying.
 */
package com.zaldator.m18mobile;

public class ByteArrayPair {
    public final byte[] first;
    public final byte[] second;

    public ByteArrayPair(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }
}
