/*
 * Only forwards a byte array or char array to the matching ByteCharBase constructor.
 */
package com.zaldator.m18mobile;

public class RawString extends ByteCharBase {
    public RawString(byte[] lower) {
        super(lower);
    }

    public RawString(char[] upper) {
        super(upper);
    }
}
