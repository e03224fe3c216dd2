package com.zaldator.m18mobile;

import java.security.PrivateKey;

/**
 * Denotes something that knows how to sign data.
 */
public interface PrivateKeySigner extends CryptoFactory {

    /**
     * Signs using the given key and provider.
     * @param key The private key for signing.
     */
    SigningResult sign(CryptoProvider provider, PrivateKey key);
}
