/*
 * An octet string type that passes its contents and constructed flag unchanged to Asn1OctetString.
 */
package com.zaldator.m18mobile;

public class BinaryPayload extends Asn1OctetString
{
    public BinaryPayload(byte[] contents, boolean isConstructed)
    {
        super(contents, isConstructed);
    }
}
