/*
 * Abstract primitive holding raw bytes under tag 18, which TYPE registers for decoding and
 * encodeTo writes. Decoding keeps the read payload as a DerOctetStringValue without copying.
 * Equality and hash code depend only on the bytes, and the text form is their Base64 encoding.
 */
package com.zaldator.m18mobile;

import java.io.IOException;

public abstract class EncodedStringValue
        extends ASN1Primitive2
        implements Labeled {

    public static final ObjectType TYPE = new ObjectType(EncodedStringValue.class, 18) {
        @Override
        public ASN1Primitive2 decode(Asn1InputStream in) {
            return fromBytes(in.readPayload());
        }
    };

    public static EncodedStringValue fromBytes(byte[] bytes) {
        // Passes clone=false, so the new value shares the given array.
        return new DerOctetStringValue(bytes, false);
    }

    public final byte[] contents;

    public EncodedStringValue(byte[] contents, boolean clone) {
        // With clone true the array is copied, so later changes by the caller do not reach this
        // value.
        this.contents = clone ? ByteArrayUtils.copy(contents) : contents;
    }

    @Override
    public final String getLabel() {
        return Base64Encoder.encode(contents);
    }

    @Override
    public final int hashCode() {
        return ByteArrayUtils.hash(this.contents);
    }

    @Override
    public final boolean encodedEquals(ASN1Primitive2 other) {
        if (!(other instanceof EncodedStringValue)) {
            return false;
        }

        EncodedStringValue that = (EncodedStringValue) other;

        return ByteArrayUtils.areEqual(this.contents, that.contents);
    }


    @Override
    public final void encodeTo(Asn1OutputStream out, boolean derEncoding) throws IOException {
        out.writeTaggedArray(derEncoding, 18, contents);
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }

    @Override
    public final int encodedLength(boolean derEncoding) {
        // The size with tag and length header for contents.length bytes, in the same form that
        // encodeTo writes.
        return Asn1OutputStream.getSizeWithTag(derEncoding, contents.length);
    }

    @Override
    public String toString() {
        return this.getLabel();
    }
}
