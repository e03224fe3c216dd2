/*
 * Hands the key's encoded bytes to KeyedCipherBase, or the Key object itself when getEncoded
 * returns null.
 */
package com.zaldator.m18mobile;

import java.security.Key;

public class KeyWrapCipher extends KeyedCipherBase {

    public KeyWrapCipher(CryptoProvider provider, Key key) {
        super(provider, encodeKey(key));
    }

    public static Object encodeKey(Key key) {
        byte[] encoded = key.getEncoded();
        return encoded != null ? encoded : key;
    }
}
