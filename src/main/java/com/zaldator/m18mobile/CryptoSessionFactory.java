/*
 * Declares a factory that exposes its CryptoProvider config and builds a CryptoSession from two
 * providers, a scheme and encoded data.
 */
package com.zaldator.m18mobile;

public interface CryptoSessionFactory extends CryptoPrimitive {

    CryptoProvider getConfig();

    CryptoSession createSession(CryptoProvider self, CryptoProvider other, SchemeName schemeName,
                                EncodedValue encJson, byte[] encResult) throws FetchException2;

}
