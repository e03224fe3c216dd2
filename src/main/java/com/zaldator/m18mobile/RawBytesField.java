/*
 * Encodes bytes as a primitive ASN.1 element with tag number 3, the universal BIT STRING tag,
 * through Asn1OutputStream. The instance methods write or size the stored data. The static helpers
 * do the same for a caller's slice, and the first of them also passes a lead byte.
 */
package com.zaldator.m18mobile;

import java.io.IOException;

public class RawBytesField extends BaseByteString {
    public RawBytesField(byte[] data, boolean isLenient) {
        super(data, isLenient);
    }

    public static void writeBytes(Asn1OutputStream asn1OutputStream, boolean withTag, byte leadByte, byte[] bytes, int offset, int length) throws IOException {
        asn1OutputStream.writeTaggedByteSlice(withTag, 3, leadByte, bytes, offset, length);
    }

    public static void writeByteArray(Asn1OutputStream asn1OutputStream, boolean withTag, byte[] bytes, int offset, int length) throws IOException {
        asn1OutputStream.writeTaggedSlice(withTag, 3, bytes, offset, length);
    }

    public static int computeSize(boolean withTag, int length) {
        return Asn1OutputStream.getSizeWithTag(withTag, length);
    }

    @Override
    public void writeTo(Asn1OutputStream asn1OutputStream, boolean withTag) throws IOException {
        asn1OutputStream.writeTaggedArray(withTag, 3, this.data);
    }

    @Override
    public boolean isConstructed() {
        return false;
    }

    @Override
    public int encodedLength(boolean withTag) {
        return Asn1OutputStream.getSizeWithTag(withTag, this.data.length);
    }

    /**
     * The field is already an ASN.1 object, so it returns itself.
     */
    @Override
    public Asn1Object toAsn1Object() {
        return this;
    }
}
