package com.zaldator.m18mobile;

/**
 * SHA-1 message digest.
 */
public class Sha1Digest
    extends BlockDigest
{
    /**
     * Twenty bytes: the five 32-bit hash words, written big-endian by digest().
     */
    private static final int DIGEST_LENGTH = 20;

    /**
     * Chaining state. reset() loads the standard SHA-1 initial values, and each full block adds
     * its result into these words.
     */
    public int     hash0, hash1, hash2, hash3, hash4;

    /**
     * The first 16 words hold the current block, and processPadding() fills words 16..79 from
     * them.
     */
    public int[]     schedule = new int[80];
    /**
     * Count of block words written so far. It is back at 0 after every full block, so it never
     * stays at 16.
     */
    public int     wordIndex;

    /**
     * Standard constructor
     */
    public Sha1Digest()
    {
        this(CryptoPurpose.ANY);
    }
    /**
     * Instantiate a new instance of the Digest with a non-default purpose.
     * @param  purpose
     *         the {@code CryptoPurpose} that this
     *         instance of the digest cipher will be used for.
     */
    public Sha1Digest(CryptoPurpose purpose)
    {
        super(purpose);
        // This runs before reset(), so the hash words and schedule still hold their Java defaults
        // of zero here.
        DigestRegistry.register(createStateCopy());
        reset();
    }

    @Override
    public String getAlgorithmName()
    {
        return "SHA-1";
    }

    @Override
    public int digest (byte[] output, int offset) {
        // finish() must feed the remaining input and the length before the hash words are read.
        finish();

        // The caller must supply 20 bytes from offset, filled as five 4-byte words in hash0..hash4
        // order.
        ByteCodec.writeIntBigEndian(hash0, output, offset);
        ByteCodec.writeIntBigEndian(hash1, output, offset + 4);
        ByteCodec.writeIntBigEndian(hash2, output, offset + 8);
        ByteCodec.writeIntBigEndian(hash3, output, offset + 12);
        ByteCodec.writeIntBigEndian(hash4, output, offset + 16);

        // The instance restarts for new input, so a second digest() call does not repeat the
        // previous result.
        reset();

        return DIGEST_LENGTH;
    }

    @Override
    public int getDigestLength()
    {
        return DIGEST_LENGTH;
    }

    @Override
    public void processPadding()
    {
        //
        // expand 16 word block into 80 word block.
        //
        int[]   schedule = this.schedule;

        // Each expanded word is the XOR of four earlier words rotated left by 1.
        for (int t = 16; t < 80; t++)
        {
            int x = schedule[t - 3] ^ schedule[t - 8] ^ schedule[t - 14] ^ schedule[t - 16];
            schedule[t] = x << 1 | x >>> 31;
        }

        //
        // set up the working variables.
        //
        int A = hash0;
        int B = hash1;
        int C = hash2;
        int D = hash3;
        int E = hash4;

        //
        // round 1
        //
        int idx = 0;

        // Every pass runs five steps that rotate the roles of A..E. After five steps the roles are
        // back in place, so 4 passes give 20 steps with no swapping.
        for (int j = 0; j < 4; j++)
        {
            // E = rotateLeft(A, 5) + F(B, C, D) + E + schedule[idx++] + K
            // B = rotateLeft(B, 30)
            E += (A << 5 | A >>> 27) + choose(B, C, D) + schedule[idx++] + 0x5a827999;
            B = B << 30 | B >>> 2;

            D += (E << 5 | E >>> 27) + choose(A, B, C) + schedule[idx++] + 0x5a827999;
            A = A << 30 | A >>> 2;

            C += (D << 5 | D >>> 27) + choose(E, A, B) + schedule[idx++] + 0x5a827999;
            E = E << 30 | E >>> 2;

            B += (C << 5 | C >>> 27) + choose(D, E, A) + schedule[idx++] + 0x5a827999;
            D = D << 30 | D >>> 2;

            A += (B << 5 | B >>> 27) + choose(C, D, E) + schedule[idx++] + 0x5a827999;
            C = C << 30 | C >>> 2;
        }

        //
        // round 2
        //
        for (int j = 0; j < 4; j++)
        {
            // E = rotateLeft(A, 5) + H(B, C, D) + E + schedule[idx++] + K
            // B = rotateLeft(B, 30)
            E += (A << 5 | A >>> 27) + parity(B, C, D) + schedule[idx++] + 0x6ed9eba1;
            B = B << 30 | B >>> 2;

            D += (E << 5 | E >>> 27) + parity(A, B, C) + schedule[idx++] + 0x6ed9eba1;
            A = A << 30 | A >>> 2;

            C += (D << 5 | D >>> 27) + parity(E, A, B) + schedule[idx++] + 0x6ed9eba1;
            E = E << 30 | E >>> 2;

            B += (C << 5 | C >>> 27) + parity(D, E, A) + schedule[idx++] + 0x6ed9eba1;
            D = D << 30 | D >>> 2;

            A += (B << 5 | B >>> 27) + parity(C, D, E) + schedule[idx++] + 0x6ed9eba1;
            C = C << 30 | C >>> 2;
        }

        //
        // round 3
        //
        for (int j = 0; j < 4; j++)
        {
            // E = rotateLeft(A, 5) + J(B, C, D) + E + schedule[idx++] + K
            // B = rotateLeft(B, 30)
            E += (A << 5 | A >>> 27) + majority(B, C, D) + schedule[idx++] + 0x8f1bbcdc;
            B = B << 30 | B >>> 2;

            D += (E << 5 | E >>> 27) + majority(A, B, C) + schedule[idx++] + 0x8f1bbcdc;
            A = A << 30 | A >>> 2;

            C += (D << 5 | D >>> 27) + majority(E, A, B) + schedule[idx++] + 0x8f1bbcdc;
            E = E << 30 | E >>> 2;

            B += (C << 5 | C >>> 27) + majority(D, E, A) + schedule[idx++] + 0x8f1bbcdc;
            D = D << 30 | D >>> 2;

            A += (B << 5 | B >>> 27) + majority(C, D, E) + schedule[idx++] + 0x8f1bbcdc;
            C = C << 30 | C >>> 2;
        }

        //
        // round 4
        //
        for (int j = 0; j <= 3; j++)
        {
            // E = rotateLeft(A, 5) + H(B, C, D) + E + schedule[idx++] + K
            // B = rotateLeft(B, 30)
            E += (A << 5 | A >>> 27) + parity(B, C, D) + schedule[idx++] + 0xca62c1d6;
            B = B << 30 | B >>> 2;

            D += (E << 5 | E >>> 27) + parity(A, B, C) + schedule[idx++] + 0xca62c1d6;
            A = A << 30 | A >>> 2;

            C += (D << 5 | D >>> 27) + parity(E, A, B) + schedule[idx++] + 0xca62c1d6;
            E = E << 30 | E >>> 2;

            B += (C << 5 | C >>> 27) + parity(D, E, A) + schedule[idx++] + 0xca62c1d6;
            D = D << 30 | D >>> 2;

            A += (B << 5 | B >>> 27) + parity(C, D, E) + schedule[idx++] + 0xca62c1d6;
            C = C << 30 | C >>> 2;
        }

        // Add this block's result into the chaining state rather than replacing it.
        hash0 += A;
        hash1 += B;
        hash2 += C;
        hash3 += D;
        hash4 += E;

        //
        // reset start of the buffer.
        //
        wordIndex = 0;
        // Only the 16 input words need clearing. Words 16..79 are always overwritten by the next
        // expansion.
        for (int i=0; i<16; i++)
        {
            schedule[i] = 0;
        }
    }

    /**
     * Process the length of the input that has been processed so far.
     *
     * @param bitLength the length of the entire input so far in bits
     */
    @Override
    public void processLength(long bitLength)
    {
        // The length needs words 14 and 15. If word 14 is already taken, this block is processed
        // first and the length goes into a fresh block.
        if (wordIndex > 14)
        {
            processPadding();
        }

        // The high half goes into word 14 and the low half into word 15. For example, 24 bits
        // gives schedule[14]=0 and schedule[15]=24.
        schedule[14] = (int)(bitLength >>> 32);
        schedule[15] = (int)(bitLength & 0xffffffff);
    }

    /**
     * Copy one word of input into the schedule, processing the block once it is full.
     *
     * @param block the input holding the word
     * @param offset the offset of the word within the input.
     */
    @Override
    public void processBlock(byte[] block, int offset)
    {
        //
        // copy next word into next part of the schedule.
        //
        schedule[wordIndex] = ByteCodec.readInt(block, offset);

        // A block is complete after 16 words (64 bytes).
        if (++wordIndex == 16)
        {
            processPadding();
        }
    }

    /**
     * reset the chaining variables
     */
    @Override
    public void reset()
    {
        super.reset();

        hash0 = 0x67452301;
        hash1 = 0xefcdab89;
        hash2 = 0x98badcfe;
        hash3 = 0x10325476;
        hash4 = 0xc3d2e1f0;

        wordIndex = 0;

        // Unlike the per-block clear, this clears all 80 words.
        for (int i=0; i!=schedule.length; i++)
        {
            schedule[i] = 0;
        }
    }

    public Labeled3 createStateCopy()
    {
        return CipherFactory.createProperties(this, 128, output);
    }

    /**
     * Each bit comes from y where x has a 1 and from z where x has a 0.
     */
    public final int choose(int x, int y, int z)
    {
        return (x & y) | ((~x) & z);
    }

    /**
     * Each result bit is set when at least two of the three inputs have it set.
     */
    public final int majority (int b, int c, int d)
    {
        return (b & c) | (b & d) | (c & d);
    }

    /**
     * Each result bit is set when an odd number of inputs have it set.
     */
    public final int parity (int b, int c, int d)
    {
        return b ^ c ^ d;
    }

}
