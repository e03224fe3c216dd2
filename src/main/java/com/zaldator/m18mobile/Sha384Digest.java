/*
 * SHA-384 built on the 64-bit-word base digest. reset loads eight starting chaining values.
 * doFinal runs finish, writes only the first six words big-endian (6 × 8 = 48 bytes), then resets
 * so the same instance can hash again. Each construction also registers the properties built by
 * createParameters.
 */
package com.zaldator.m18mobile;

public class Sha384Digest extends LongDigest {

    public Sha384Digest() {
        this(CryptoPurpose.ANY);
    }

    public Sha384Digest(CryptoPurpose purpose) {
        super(purpose);
        DigestRegistry.register(createParameters());
        reset();
    }

    @Override
    public String getAlgorithmName() {
        return "SHA-384";
    }

    @Override
    public int doFinal(byte[] bArr, int bOff) {
        finish();
        // The output must hold 48 bytes from bOff, with words written at offsets 0, 8, and so on
        // up to 40.
        ByteCodec.writeLongBigEndian(H1, bArr, bOff);
        ByteCodec.writeLongBigEndian(H2, bArr, bOff + 8);
        ByteCodec.writeLongBigEndian(H3, bArr, bOff + 16);
        ByteCodec.writeLongBigEndian(H4, bArr, bOff + 24);
        ByteCodec.writeLongBigEndian(H5, bArr, bOff + 32);
        ByteCodec.writeLongBigEndian(H6, bArr, bOff + 40);
        reset();
        return 48;
    }

    @Override
    public int getDigestSize() {
        return 48;
    }

    @Override
    public void reset() {
        super.reset();
        H1 = -3766243637369397544L;
        H2 = 7105036623409894663L;
        H3 = -7973340178411365097L;
        H4 = 1526699215303891257L;
        H5 = 7436329637833083697L;
        H6 = -8163818279084223215L;
        H7 = -2662702644619276377L;
        H8 = 5167115440072839076L;
    }

    public Labeled3 createParameters() {
        return CipherFactory.createProperties(this, 256, purpose);
    }
}
