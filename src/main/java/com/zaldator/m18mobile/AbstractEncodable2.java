/*
 * Base for objects that can be turned into an ASN.1 primitive. Subclasses supply toAsn1Primitive,
 * and encoding, equality and hashing all delegate to the primitive it returns. Byte output is
 * built in an in-memory stream, either in the primitive's default encoding or in an encoding named
 * by the caller.
 */
package com.zaldator.m18mobile;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public abstract class AbstractEncodable2 implements Asn1Convertible, ByteEncodable {
    @Override
    public abstract ASN1Primitive2 toAsn1Primitive();

    @Override
    public byte[] getEncoded() throws IOException {
        final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        this.toAsn1Primitive().encode(outputStream);
        return outputStream.toByteArray();
    }

    /**
     * Equality is not limited to subclasses: any Asn1Convertible whose primitive passes
     * equalsPrimitive counts as equal. hashCode likewise delegates to the primitive.
     */
    public boolean equals(final Object asn1Object) {
        if (this == asn1Object) {
            return true;
        }
        if (!(asn1Object instanceof Asn1Convertible)) {
            return false;
        }
        final Asn1Convertible other = (Asn1Convertible) asn1Object;
        return this.toAsn1Primitive().equalsPrimitive(other.toAsn1Primitive());
    }

    public int hashCode() {
        return this.toAsn1Primitive().hashCode();
    }

    /**
     * Writes to the caller's stream and passes the encoding name through unchanged to encodeAs.
     */
    public void writeEncoded(final OutputStream outputStream, final String asn1Encoding) throws IOException {
        this.toAsn1Primitive().encodeAs(outputStream, asn1Encoding);
    }

    /**
     * Same as writeEncoded, but it collects the output into a fresh byte array.
     */
    public byte[] getEncodedAs(final String asn1Encoding) throws IOException {
        final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        this.toAsn1Primitive().encodeAs(outputStream, asn1Encoding);
        return outputStream.toByteArray();
    }
}
