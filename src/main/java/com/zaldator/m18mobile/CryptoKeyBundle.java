/*
 * Holds five byte arrays for a key bundle together with a CryptoConfig. Every array passes through
 * ByteArrayUtils.copy when stored and again each time a getter reads it back.
 */
package com.zaldator.m18mobile;

public class CryptoKeyBundle extends KeyParamsHolder2 {

    public final byte[] signature;
    public final byte[] nonce;
    public final byte[] secret;
    public final byte[] publicKey;
    public final byte[] salt;

    /**
     * The arguments come in a different order from the fields: public key, signature, nonce, salt,
     * and secret last. super receives true along with the config.
     */
    public CryptoKeyBundle(CryptoConfig config, byte[] publicKey, byte[] signature, byte[] nonce, byte[] salt, byte[] secret) {
        super(true, config);
        this.publicKey = ByteArrayUtils.copy(publicKey);
        this.signature = ByteArrayUtils.copy(signature);
        this.nonce = ByteArrayUtils.copy(nonce);
        this.salt = ByteArrayUtils.copy(salt);
        this.secret = ByteArrayUtils.copy(secret);
    }

    public byte[] getSignature() {
        return ByteArrayUtils.copy(signature);
    }

    public byte[] getNonce() {
        return ByteArrayUtils.copy(nonce);
    }

    public byte[] getSecret() {
        return ByteArrayUtils.copy(secret);
    }

    public byte[] getPublicKey() {
        return ByteArrayUtils.copy(publicKey);
    }

    public byte[] getSalt() {
        return ByteArrayUtils.copy(salt);
    }
}
