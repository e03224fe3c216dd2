/*
 * Wraps a byte array as an ASN.1 primitive: equality and hash go by byte content, the label and
 * toString show it in Base64, and encode writes it as a single primitive value with tag 26.
 */
package com.zaldator.m18mobile;

import java.io.IOException;

public abstract class OctetString
        extends ASN1Primitive2
        implements Labeled
{
    public static final PrimitiveParser TYPE = new PrimitiveParser(OctetString.class, 26) {
        @Override
        public ASN1Primitive2 build(Asn1InputStream in) {
            return OctetString.fromContents(in.getContents());
        }
    };

    public final byte[] bytes;

    public static OctetString fromContents(byte[] bytes) {
        // Passes copy=false, so the parsed contents array itself becomes the stored bytes.
        return new PrimitiveOctetString(bytes, false);
    }

    public OctetString(byte[] bytes, boolean copy) {
        // With copy false the caller's array is stored as-is, so later changes to it show through
        // here.
        this.bytes = copy ? ByteArrayUtils.copy(bytes) : bytes;
    }

    @Override
    public final String getLabel()
    {
        return Base64Encoder.encode(bytes);
    }

    @Override
    public final int hashCode()
    {
        return ByteArrayUtils.arrayHash(bytes);
    }

    @Override
    public final boolean asn1Equals(ASN1Primitive2 other)
    {
        if (!(other instanceof OctetString))
        {
            return false;
        }

        OctetString that = (OctetString)other;

        return ByteArrayUtils.areEqual(bytes, that.bytes);
    }

    @Override
    public String toString()
    {
        return getLabel();
    }

    @Override
    public final void encode(Asn1OutputStream out, boolean withTag) throws IOException {
        out.writeTaggedArray(withTag, 26, bytes);
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }

    @Override
    public final int encodedLength(boolean withTag) {
        // The size depends only on the byte count and on whether a tag is written.
        return Asn1OutputStream.getSizeWithTag(withTag, bytes.length);
    }
}
