/*
 * SHAKE extendable-output digest on top of KeccakDigest. The constructor accepts only 128 or 256
 * bits; doFinal squeezes getDigestSize bytes; and every read pads once if needed, squeezes the
 * requested length and then resets the state.
 */
package com.zaldator.m18mobile;

public class ShakeDigest extends KeccakDigest implements ByteStreamReader {

    public ShakeDigest(int bitSize) {
        super(validateBitStrength(bitSize), CryptoPurpose.ANY);
    }

    public static int validateBitStrength(int bitStrength) {
        if (bitStrength != 128 && bitStrength != 256) {
            throw new IllegalArgumentException("'bitStrength' " + bitStrength + " not supported for SHAKE");
        }
        return bitStrength;
    }

    @Override
    public String getAlgorithmName() {
        return "SHAKE" + this.bitLength;
    }

    @Override
    public int getDigestSize() {
        // Twice the security strength in bytes: SHAKE128 gives 256 / 8 = 32 bytes and SHAKE256
        // gives 64 bytes.
        return bitLength / 4;
    }

    @Override
    public int doFinal(byte[] out, int outOff) {
        return this.readBytes(out, outOff, this.getDigestSize());
    }

    @Override
    public int readBytes(byte[] out, int outOff, int outLen) {
        int length = this.squeeze(out, outOff, outLen);
        // The reset means each read starts from empty state, so two readBytes calls do not
        // continue one output stream.
        this.reset();
        return length;
    }

    @Override
    public Labeled3 describe() {
        return CipherFactory.forDigest(this, purpose);
    }

    public int squeeze(byte[] out, int outOff, int outLen) {
        // Padding is absorbed only when not yet squeezing, which marks the end of input before
        // output begins.
        if (!this.squeezing) {
            this.absorbBits(15, 4);
        }

        // Multiplying by 8L converts the byte count to bits in long arithmetic, so large lengths
        // cannot overflow int.
        this.squeezeBits(out, outOff, outLen * 8L);
        return outLen;
    }
}
