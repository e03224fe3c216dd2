package com.zaldator.m18mobile;

import java.io.IOException;

/**
 * Wraps a DataSource and parses its full contents as an ASN.1 object each time it is asked.
 */
public class StreamSupplier implements Asn1Convertible, Sized2 {

    public DataSource source;

    public StreamSupplier(DataSource dataSource) {
        this.source = dataSource;
    }

    @Override
    public Asn1Object openStream() throws IOException {
        return Asn1Streams.parse(source.readContents());
    }

    @Override
    public Asn1Object toAsn1Primitive() {
        try {
            return openStream();
        } catch (IOException e) {
            // The IOException is rethrown unchecked, and only its message is kept.
            throw new IllegalStateException(e.getMessage());
        }
    }
}
