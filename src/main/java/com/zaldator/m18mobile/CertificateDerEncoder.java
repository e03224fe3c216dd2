/*
 * Produces DER bytes for a certificate by wrapping it with a crypto provider in an
 * EncodableStructure and encoding it as "DER".
 */
package com.zaldator.m18mobile;

public class CertificateDerEncoder {
    public static byte[] encodeCertificate(final CryptoProvider cryptoProvider, final Asn1Convertible certificate) {
        try {
            return encodeDer(new EncodableStructure(cryptoProvider, certificate));
        } catch (Exception ignore) {
        }
        return null;
    }

    /**
     * Any exception is caught and null is returned. Callers must check for null; there is nothing
     * to catch.
     */
    public static byte[] encodeDer(final EncodableStructure encoder) {
        try {
            return encoder.getEncodedAs("DER");
        } catch (Exception ignore) {
        }
        return null;
    }
}
