/*
 * Enumerates purposes of cryptographic operations, from key agreement to PRF, plus ANY.
 */
package com.zaldator.m18mobile;

public enum CryptoPurpose {
    AGREEMENT,
    ENCRYPTION,
    DECRYPTION,
    KEYGEN,
    SIGNING,
    VERIFYING,
    AUTHENTICATION,
    VERIFICATION,
    PRF,
    ANY
}
