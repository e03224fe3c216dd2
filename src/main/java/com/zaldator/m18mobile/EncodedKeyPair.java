/*
 * Holds a public and a private key as byte arrays, assigned exactly as passed in.
 */
package com.zaldator.m18mobile;

public class EncodedKeyPair
{
    public final byte[] publicKey;
    public final byte[] privateKey;

    public EncodedKeyPair(byte[] publicKey, byte[] privateKey)
    {
        this.publicKey = publicKey;
        this.privateKey = privateKey;
    }
}
