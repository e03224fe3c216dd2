/*
 * Stream cipher contract: set a key, then process input into output.
 */
package com.zaldator.m18mobile;

public interface StreamCipherEngine {
    public void setKey(byte[] key);

    public int process(byte[] input, byte[] output, boolean encrypt);
}
