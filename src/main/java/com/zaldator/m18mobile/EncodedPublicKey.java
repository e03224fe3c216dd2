/*
 * Public key type that passes true and its parameters to PointHolder, routing encoded bytes
 * through ByteArrayUtils.copy on the way in and out.
 */
package com.zaldator.m18mobile;

public class EncodedPublicKey extends PointHolder{
    public byte[] encoded;

    public EncodedPublicKey( KeyParameters2 parameter, byte[] encoded )
    {
        super(true, parameter );

        this.encoded = ByteArrayUtils.copy(encoded);
    }

    public byte[]   getEncoded()
    {
        return ByteArrayUtils.copy(encoded);
    }

}
