/*
 * Lets the remaining bytes of a length-limited stream be read as an ASN.1 object: getLoadedObject
 * drains the stream into a byte array and parses it with DerPrimitiveFactory.
 */
package com.zaldator.m18mobile;

import java.io.IOException;

public class DerStreamAdapter
        implements Asn1Convertible, Sized2 {

    public LengthLimitedInputStream source;

    public DerStreamAdapter(LengthLimitedInputStream source) {
        this.source = source;
    }

    @Override
    public ASN1Primitive2 getLoadedObject() throws IOException {
        return DerPrimitiveFactory.fromBytes(source.toByteArray());
    }

    @Override
    public ASN1Primitive2 toAsn1Primitive() {
        // The checked IOException is rewrapped as an Asn1ParsingException because this method
        // declares no checked exceptions.
        try {
            return getLoadedObject();
        } catch (IOException ex) {
            throw new Asn1ParsingException(ex.getMessage(), ex);
        }
    }
}
