/*
 * Builds a CTR-DRBG SecureRandomGenerator. The constructor wraps the given SecureRandom in an
 * entropy source. Each build call then passes that random, fresh entropy, CtrDrbgParams and the
 * prediction flag into a new generator.
 */
package com.zaldator.m18mobile;

import java.security.SecureRandom;

public class SecureRandomBuilder
{
    public final ElementList entropySource;
    public final SecureRandom random;
    /**
     * No method here sets personalization, so it stays null unless assigned directly.
     */
    public byte[] personalization;
    /**
     * Nothing in this class changes keySize, so every build uses 256 unless the field is set
     * directly.
     */
    public int keySize = 256;
    public int strength = 256;

    public SecureRandomBuilder(SecureRandom random, boolean predictionResistant)
    {
        this.random = random;
        // This flag fixes the entropy source, while build takes its own predictionResistant for
        // the generator.
        this.entropySource = new DefaultEntropySource(random, predictionResistant);
    }

    public SecureRandomGenerator build(BlockCipher blockCipher, int securityStrength, byte[] nonce, boolean predictionResistant)
    {
        // entropySource.get takes strength. Into CtrDrbgParams, keySize goes as keyBits
        // and securityStrength goes as strengthBits.
        return new SecureRandomGenerator(
                random,
                entropySource.get(strength),
                new CtrDrbgParams(blockCipher, keySize, nonce, personalization, securityStrength),
                predictionResistant);
    }

    public SecureRandomBuilder setStrength(int strength)
    {
        this.strength = strength;
        return this;
    }

    public static class CtrDrbgParams
            implements DrbgFactory
    {
        public final BlockCipher cipher;
        public final int keyBits;
        public final byte[] nonce;
        public final byte[] personalizationBytes;
        public final int strengthBits;

        public CtrDrbgParams(BlockCipher cipher,
                      int keyBits,
                      byte[] nonce,
                      byte[] personalizationBytes,
                      int strengthBits)
        {
            this.cipher = cipher;
            this.keyBits = keyBits;
            this.nonce = nonce;
            this.personalizationBytes = personalizationBytes;
            this.strengthBits = strengthBits;
        }

        @Override
        public StreamCipherEngine createGenerator(EntropyInput entropyInput)
        {
            // Each call makes a new generator with the same parameters; note the argument order
            // differs from this class's constructor.
            return new CtrDrbgGenerator(cipher, keyBits, strengthBits, entropyInput, personalizationBytes, nonce);
        }

        @Override
        public String getAlgorithm()
        {
            // The key size follows the cipher name directly: an engine named "AES" with keyBits
            // 256 gives "CTR-DRBG-AES256".
            return "CTR-DRBG-" + cipher.getAlgorithmName() + keyBits;
        }
    }
}
