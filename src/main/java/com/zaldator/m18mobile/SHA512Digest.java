/*
 * Computes SHA-512 on top of LongDigest. The constructor registers the digest parameters and then
 * sets the chaining values, and doFinal pads the input, writes the eight 64-bit chaining values
 * and resets, so one object can hash one message after another.
 */
package com.zaldator.m18mobile;

public class SHA512Digest
    extends LongDigest
{
    public SHA512Digest()
    {
        // Uses CryptoPurpose.ANY when no purpose is given.
        this(CryptoPurpose.ANY);
    }

    public SHA512Digest(CryptoPurpose purpose)
    {
        super(purpose);

        DigestRegistry.register(newDigestParams());

        reset();
    }

    @Override
    public String getAlgorithmName()
    {
        return "SHA-512";
    }

    @Override
    public int getDigestSize()
    {
        return 64;
    }

    @Override
    public int doFinal(byte[] out, int outOff)
    {
        // The output needs 64 bytes from outOff: eight longs of eight bytes each, written
        // big-endian.
        finish();

        ByteCodec.writeLongBigEndian(f, out, outOff);
        ByteCodec.writeLongBigEndian(g, out, outOff + 8);
        ByteCodec.writeLongBigEndian(h, out, outOff + 16);
        ByteCodec.writeLongBigEndian(this.i, out, outOff + 24);
        ByteCodec.writeLongBigEndian(j, out, outOff + 32);
        ByteCodec.writeLongBigEndian(k, out, outOff + 40);
        ByteCodec.writeLongBigEndian(l, out, outOff + 48);
        ByteCodec.writeLongBigEndian(m, out, outOff + 56);

        // Resetting after output lets the next message start from the initial hash value.
        reset();

        return 64;
    }

    /**
     * reset the chaining variables
     */
    @Override
    public void reset()
    {
        // The base state is reset first, and then the chaining values are set.
        super.reset();
        /* SHA-512 initial hash value
         */

        f = 0x6a09e667f3bcc908L;
        g = 0xbb67ae8584caa73bL;
        h = 0x3c6ef372fe94f82bL;
        this.i = 0xa54ff53a5f1d36f1L;
        j = 0x510e527fade682d1L;
        k = 0x9b05688c2b3e6c1fL;
        l = 0x1f83d9abfb41bd6bL;
        m = 0x5be0cd19137e2179L;
    }

    public CostParameter newDigestParams()
    {
        return CipherFactory.createParams(this, 256, a);
    }
}
