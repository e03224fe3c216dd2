/*
 * Passes the digest array and the hashSize flag unchanged to the BlockBase constructor.
 */
package com.zaldator.m18mobile;

public class ByteArrayBlock extends BlockBase {
    public ByteArrayBlock(byte[] digest, boolean hashSize) {
        super(digest, hashSize);
    }
}
