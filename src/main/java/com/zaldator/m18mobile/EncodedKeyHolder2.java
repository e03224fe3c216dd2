/*
 * Holds key parameters and an encoded byte array, which passes through ByteArrayUtils.copy both
 * when stored and when returned.
 */
package com.zaldator.m18mobile;

public class EncodedKeyHolder2 extends KeyHolderBase {

    public byte[] encoded;

    public EncodedKeyHolder2(KeyParameters keyParam, byte[] encoded) {
        super(false, keyParam);
        this.encoded = ByteArrayUtils.copy(encoded);
    }

    public byte[] getEncoded() {
        return ByteArrayUtils.copy(encoded);
    }
}
