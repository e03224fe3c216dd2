/*
 * Private key type that passes false and its parameters to KeyBase, routing encoded bytes through
 * ByteArrayUtils.copy on the way in and out.
 */
package com.zaldator.m18mobile;

public class EncodedPrivateKey extends KeyBase{
    public final byte[] encoded;

    public EncodedPrivateKey( KeyParameters parameter, byte[] encoded )
    {
        super(false, parameter );

        this.encoded = ByteArrayUtils.copy(encoded);
    }

    public byte[]   getEncoded()
    {
        return ByteArrayUtils.copy(encoded);
    }

}
