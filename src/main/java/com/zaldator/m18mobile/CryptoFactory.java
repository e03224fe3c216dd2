/*
 * Declares factory methods for JCA cipher, key-agreement, key-factory and algorithm-parameter
 * objects, each chosen by an algorithm name. Every method also declares NoSuchProviderException,
 * so implementations may bind the objects to a specific security provider.
 */
package com.zaldator.m18mobile;

import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.NoSuchPaddingException;

public interface CryptoFactory
{
    /**
     * transformation uses the JCA form, such as AES/CBC/PKCS5Padding.
     */
    Cipher createCipher(String transformation) throws NoSuchAlgorithmException, NoSuchPaddingException, NoSuchProviderException;

    KeyAgreement createKeyAgreement(String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException;

    KeyFactory createKeyFactory(String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException;

    AlgorithmParameters createAlgorithmParameters(String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException;
}
