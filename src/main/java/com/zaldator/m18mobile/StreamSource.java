/*
 * Combines ASN.1 conversion and sizing with opening the content as an input stream and reporting
 * its length.
 */
package com.zaldator.m18mobile;

import java.io.IOException;
import java.io.InputStream;

public interface StreamSource
        extends Asn1Convertible, Sized2 {

    InputStream openStream() throws IOException;

    int getLength();
}
