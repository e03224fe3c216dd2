/*
 * Keeps key bytes, passed through ByteArrayUtils.copyOf, with a KeyParamSpec; getEncoded and
 * copyKeyBytes each return ByteArrayUtils.copyOf of them.
 */
package com.zaldator.m18mobile;

public class EncodedKeyParameters extends KeyHolder {

    public final byte[] keyBytes;

    public EncodedKeyParameters(KeyParamSpec param, byte[] keyBytes) {
        super(true, param);
        this.keyBytes = ByteArrayUtils.copyOf(keyBytes);
    }

    public byte[] copyKeyBytes() {
        return ByteArrayUtils.copyOf(keyBytes);
    }

    public byte[] getEncoded() {
        return copyKeyBytes();
    }
}
