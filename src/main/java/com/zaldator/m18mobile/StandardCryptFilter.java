/*
 * Both directions read the filter type from the parameters dictionary under CryptFilterType.TYPE
 * and build a new StreamCipher for each call.
 */
package com.zaldator.m18mobile;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Passes the stream through StreamCipher when the crypt filter type is absent or STANDARD;
 * any other crypt filter type is rejected.
 */
public final class StandardCryptFilter extends StreamFilter {

    @Override
    public DecodedStream decode(InputStream encoded, OutputStream decoded, PdfDictionary parameters, int index)
            throws IOException {

        // The lookup is cast directly, so an entry of another type raises ClassCastException
        // rather than the IOException below.
        CryptFilterType type = (CryptFilterType) parameters.getItem(CryptFilterType.TYPE);
        if (type == null || type.equals(CryptFilterType.STANDARD)) {
            StreamCipher sc = new StreamCipher();
            sc.decrypt(encoded, decoded, parameters, index);
            // The decoded stream carries the incoming parameters unchanged; index is passed only
            // to the cipher.
            return new DecodedStream(parameters);
        } else {
            throw new IOException("Unsupported crypt filter " + type.getName());
        }
    }

    /**
     * Uses the same type check as decode, but no index is passed and nothing is returned; the
     * output goes only to the encoded stream.
     */
    @Override
    public void encode(InputStream raw, OutputStream encoded, PdfDictionary parameters)
            throws IOException {
        CryptFilterType type = (CryptFilterType) parameters.getItem(CryptFilterType.TYPE);
        if (type == null || type.equals(CryptFilterType.STANDARD)) {
            StreamCipher sc = new StreamCipher();
            sc.encrypt(raw, encoded, parameters);
        } else {
            throw new IOException("Unsupported crypt filter " + type.getName());
        }
    }
}
