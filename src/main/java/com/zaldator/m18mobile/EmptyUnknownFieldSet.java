/*
 * Encodes an ASN.1 value with no content: a primitive element with tag number 5 and zero content
 * bytes, with a reported length to match.
 */
package com.zaldator.m18mobile;

import java.io.IOException;

public class EmptyUnknownFieldSet extends NullValue
{
    public static final byte[] EMPTY_BYTES = new byte[0];

    /**
     * Shared instance; the class holds no state, so one object can serve every use, although the
     * public constructor still permits more.
     */
    public static final EmptyUnknownFieldSet INSTANCE = new EmptyUnknownFieldSet();

    public EmptyUnknownFieldSet()
    {
    }

    @Override
    public void encode(Asn1OutputStream asn1Out, boolean withTag) throws IOException
    {
        asn1Out.writeTaggedArray(withTag, 5, EMPTY_BYTES);
    }

    @Override
    public boolean isConstructed()
    {
        return false;
    }

    @Override
    public int encodedLength(boolean withTag)
    {
        // Zero content length must agree with the empty array that encode writes, or buffers sized
        // from this value would not fit the output.
        return Asn1OutputStream.getSizeWithTag(withTag, 0);
    }
}
