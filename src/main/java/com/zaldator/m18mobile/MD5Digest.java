/*
 * Computes an MD5 digest. processBlock takes one 32-bit word at a time into wordBuffer, and once
 * 16 words (64 bytes) are gathered, processPadding runs the four 16-step rounds over them, adds
 * the result into regA to regD and clears the buffer. processLength puts the 64-bit message bit
 * length into words 14 and 15, compressing first if those slots are taken. doFinal calls the
 * inherited finish, writes the four registers as the 16-byte result and resets, so the instance
 * can hash again.
 */
package com.zaldator.m18mobile;

public class MD5Digest extends BlockDigest {
    /**
     * Running chaining state. reset loads the standard MD5 initial values, and each compressed
     * block adds its round output into these fields.
     */
    public int regA, regB, regC, regD;
    public int bufferOffset2;
    /**
     * The current block as sixteen 32-bit words. bufferOffset2 counts the filled slots, from 0 to
     * 16, and goes back to 0 after each compression.
     */
    public int[] wordBuffer = new int[16];

    public MD5Digest() {
        this(CryptoPurpose.ANY);
    }

    /**
     * reset runs last, so the registers and buffer hold their initial values before any input
     * arrives.
     */
    public MD5Digest(CryptoPurpose purpose) {
        super(purpose);
        DigestRegistry.register(CipherFactory.create(this, 64, purpose));
        reset();
    }

    @Override
    public String getAlgorithmName() {
        return "MD5";
    }

    @Override
    public int getDigestSize() {
        return 16;
    }

    /**
     * Despite its name, this compresses the 16 buffered words. It copies the registers into locals
     * and runs 64 steps, each adding a round function of the other three registers, one buffer
     * word and a constant, then rotating and adding the next register. It finishes by adding the
     * locals back into the registers.
     */
    @Override
    public void processPadding() {
        // Working on copies keeps the registers at the previous chaining value until the
        // feed-forward addition at the end.
        int a = regA;
        int b = regB;
        int c = regC;
        int d = regD;

        //
        // round 1
        //
        a += roundF(b, c, d) + wordBuffer[0] - 0x28955b88;
        // Each step sets a to b + rotl(a + F(b,c,d) + word + constant, s), and the target cycles
        // a, d, c, b. Round 1 reads words 0 to 15 in order, with shifts 7, 12, 17, 22 repeating. A
        // negative hex literal is the same 32-bit addend as its two's-complement value, since int
        // arithmetic wraps.
        a = rotateLeft(a, 7);
        a += b;

        d += roundF(a, b, c) + wordBuffer[1] - 0x173848aa;
        d = rotateLeft(d, 12);
        d += a;

        c += roundF(d, a, b) + wordBuffer[2] + 0x242070db;
        c = rotateLeft(c, 17);
        c += d;

        b += roundF(c, d, a) + wordBuffer[3] - 0x3e423112;
        b = rotateLeft(b, 22);
        b += c;

        a += roundF(b, c, d) + wordBuffer[4] - 0x0a83f051;
        a = rotateLeft(a, 7);
        a += b;

        d += roundF(a, b, c) + wordBuffer[5] + 0x4787c62a;
        d = rotateLeft(d, 12);
        d += a;

        c += roundF(d, a, b) + wordBuffer[6] - 0x57cfb9ed;
        c = rotateLeft(c, 17);
        c += d;

        b += roundF(c, d, a) + wordBuffer[7] - 0x02b96aff;
        b = rotateLeft(b, 22);
        b += c;

        a += roundF(b, c, d) + wordBuffer[8] + 0x698098d8;
        a = rotateLeft(a, 7);
        a += b;

        d += roundF(a, b, c) + wordBuffer[9] - 0x74bb0851;
        d = rotateLeft(d, 12);
        d += a;

        c += roundF(d, a, b) + wordBuffer[10] - 0x0000a44f;
        c = rotateLeft(c, 17);
        c += d;

        b += roundF(c, d, a) + wordBuffer[11] - 0x76a32842;
        b = rotateLeft(b, 22);
        b += c;

        a += roundF(b, c, d) + wordBuffer[12] + 0x6b901122;
        a = rotateLeft(a, 7);
        a += b;

        d += roundF(a, b, c) + wordBuffer[13] - 0x02678e6d;
        d = rotateLeft(d, 12);
        d += a;

        c += roundF(d, a, b) + wordBuffer[14] - 0x5986bc72;
        c = rotateLeft(c, 17);
        c += d;

        b += roundF(c, d, a) + wordBuffer[15] + 0x49b40821;
        b = rotateLeft(b, 22);
        b += c;

        //
        // round 2
        //
        a += roundG(b, c, d) + wordBuffer[1] - 0x09e1da9e;
        // Round 2 uses roundG and reads word (1 + 5i) mod 16 at step i, giving 1, 6, 11, 0, 5, and
        // so on. Its shifts cycle 5, 9, 14, 20.
        a = rotateLeft(a, 5);
        a += b;

        d += roundG(a, b, c) + wordBuffer[6] - 0x3fbf4cc0;
        d = rotateLeft(d, 9);
        d += a;

        c += roundG(d, a, b) + wordBuffer[11] + 0x265e5a51;
        c = rotateLeft(c, 14);
        c += d;

        b += roundG(c, d, a) + wordBuffer[0] - 0x16493856;
        b = rotateLeft(b, 20);
        b += c;

        a += roundG(b, c, d) + wordBuffer[5] - 0x29d0efa3;
        a = rotateLeft(a, 5);
        a += b;

        d += roundG(a, b, c) + wordBuffer[10] + 0x02441453;
        d = rotateLeft(d, 9);
        d += a;

        c += roundG(d, a, b) + wordBuffer[15] - 0x275e197f;
        c = rotateLeft(c, 14);
        c += d;

        b += roundG(c, d, a) + wordBuffer[4] - 0x182c0438;
        b = rotateLeft(b, 20);
        b += c;

        a += roundG(b, c, d) + wordBuffer[9] + 0x21e1cde6;
        a = rotateLeft(a, 5);
        a += b;

        d += roundG(a, b, c) + wordBuffer[14] - 0x3cc8f82a;
        d = rotateLeft(d, 9);
        d += a;

        c += roundG(d, a, b) + wordBuffer[3] - 0x0b2af279;
        c = rotateLeft(c, 14);
        c += d;

        b += roundG(c, d, a) + wordBuffer[8] + 0x455a14ed;
        b = rotateLeft(b, 20);
        b += c;

        a += roundG(b, c, d) + wordBuffer[13] - 0x561c16fb;
        a = rotateLeft(a, 5);
        a += b;

        d += roundG(a, b, c) + wordBuffer[2] - 0x03105c08;
        d = rotateLeft(d, 9);
        d += a;

        c += roundG(d, a, b) + wordBuffer[7] + 0x676f02d9;
        c = rotateLeft(c, 14);
        c += d;

        b += roundG(c, d, a) + wordBuffer[12] - 0x72d5b376;
        b = rotateLeft(b, 20);
        b += c;

        //
        // round 3
        //
        a += roundH(b, c, d) + wordBuffer[5] - 0x0005c6be;
        // Round 3 uses roundH and reads word (5 + 3i) mod 16, giving 5, 8, 11, 14, 1, and so on.
        // Its shifts cycle 4, 11, 16, 23.
        a = rotateLeft(a, 4);
        a += b;

        d += roundH(a, b, c) + wordBuffer[8] - 0x788e097f;
        d = rotateLeft(d, 11);
        d += a;

        c += roundH(d, a, b) + wordBuffer[11] + 0x6d9d6122;
        c = rotateLeft(c, 16);
        c += d;

        b += roundH(c, d, a) + wordBuffer[14] - 0x021ac7f4;
        b = rotateLeft(b, 23);
        b += c;

        a += roundH(b, c, d) + wordBuffer[1] - 0x5b4115bc;
        a = rotateLeft(a, 4);
        a += b;

        d += roundH(a, b, c) + wordBuffer[4] + 0x4bdecfa9;
        d = rotateLeft(d, 11);
        d += a;

        c += roundH(d, a, b) + wordBuffer[7] - 0x0944b4a0;
        c = rotateLeft(c, 16);
        c += d;

        b += roundH(c, d, a) + wordBuffer[10] - 0x41404390;
        b = rotateLeft(b, 23);
        b += c;

        a += roundH(b, c, d) + wordBuffer[13] + 0x289b7ec6;
        a = rotateLeft(a, 4);
        a += b;

        d += roundH(a, b, c) + wordBuffer[0] - 0x155ed806;
        d = rotateLeft(d, 11);
        d += a;

        c += roundH(d, a, b) + wordBuffer[3] - 0x2b10cf7b;
        c = rotateLeft(c, 16);
        c += d;

        b += roundH(c, d, a) + wordBuffer[6] + 0x04881d05;
        b = rotateLeft(b, 23);
        b += c;

        a += roundH(b, c, d) + wordBuffer[9] - 0x262b2fc7;
        a = rotateLeft(a, 4);
        a += b;

        d += roundH(a, b, c) + wordBuffer[12] - 0x1924661b;
        d = rotateLeft(d, 11);
        d += a;

        c += roundH(d, a, b) + wordBuffer[15] + 0x1fa27cf8;
        c = rotateLeft(c, 16);
        c += d;

        b += roundH(c, d, a) + wordBuffer[2] - 0x3b53a99b;
        b = rotateLeft(b, 23);
        b += c;

        //
        // round 4
        //
        a += roundI(b, c, d) + wordBuffer[0] - 0x0bd6ddbc;
        // Round 4 uses roundI and reads word 7i mod 16, giving 0, 7, 14, 5, 12, and so on. Its
        // shifts cycle 6, 10, 15, 21.
        a = rotateLeft(a, 6);
        a += b;

        d += roundI(a, b, c) + wordBuffer[7] + 0x432aff97;
        d = rotateLeft(d, 10);
        d += a;

        c += roundI(d, a, b) + wordBuffer[14] - 0x546bdc59;
        c = rotateLeft(c, 15);
        c += d;

        b += roundI(c, d, a) + wordBuffer[5] - 0x036c5fc7;
        b = rotateLeft(b, 21);
        b += c;

        a += roundI(b, c, d) + wordBuffer[12] + 0x655b59c3;
        a = rotateLeft(a, 6);
        a += b;

        d += roundI(a, b, c) + wordBuffer[3] - 0x70f3336e;
        d = rotateLeft(d, 10);
        d += a;

        c += roundI(d, a, b) + wordBuffer[10] - 0x00100b83;
        c = rotateLeft(c, 15);
        c += d;

        b += roundI(c, d, a) + wordBuffer[1] - 0x7a7ba22f;
        b = rotateLeft(b, 21);
        b += c;

        a += roundI(b, c, d) + wordBuffer[8] + 0x6fa87e4f;
        a = rotateLeft(a, 6);
        a += b;

        d += roundI(a, b, c) + wordBuffer[15] - 0x01d31920;
        d = rotateLeft(d, 10);
        d += a;

        c += roundI(d, a, b) + wordBuffer[6] - 0x5cfebcec;
        c = rotateLeft(c, 15);
        c += d;

        b += roundI(c, d, a) + wordBuffer[13] + 0x4e0811a1;
        b = rotateLeft(b, 21);
        b += c;

        a += roundI(b, c, d) + wordBuffer[4] - 0x08ac817e;
        a = rotateLeft(a, 6);
        a += b;

        d += roundI(a, b, c) + wordBuffer[11] - 0x42c50dcb;
        d = rotateLeft(d, 10);
        d += a;

        c += roundI(d, a, b) + wordBuffer[2] + 0x2ad7d2bb;
        c = rotateLeft(c, 15);
        c += d;

        b += roundI(c, d, a) + wordBuffer[9] - 0x14792c6f;
        b = rotateLeft(b, 21);
        b += c;

        // Feed-forward adds the block result to the previous chaining value, wrapping modulo 2^32
        // through int overflow.
        regA += a;
        regB += b;
        regC += c;
        regD += d;

        // Resetting the index and zeroing the words lets the next block start at slot 0, and lets
        // processLength write the length into an otherwise zero block.
        bufferOffset2 = 0;

        for (int i = 0; i != wordBuffer.length; i++) {
            wordBuffer[i] = 0;
        }
    }

    @Override
    public void processLength(long bitLength) {
        // The length needs words 14 and 15. With 15 words filled (bufferOffset2 = 15), the current
        // block is compressed first, and the length then lands in a fresh zeroed block.
        if (bufferOffset2 > 14) {
            processPadding();
        }

        // Word 14 gets the low 32 bits of the bit count and word 15 gets the high 32 bits through
        // the unsigned shift. For example, a 3-byte message has bitLength 24, giving words 24 and
        // 0.
        wordBuffer[14] = (int)(bitLength & 0xffffffff);
        wordBuffer[15] = (int)(bitLength >>> 32);
    }

    /**
     * Takes one word, not a whole block. It reads an int at inOffset through readIntLittleEndian
     * into the next slot, and compresses once the 16th slot is filled.
     */
    @Override
    public void processBlock(byte[] input, int inOffset) {
        wordBuffer[bufferOffset2++] = ByteCodec.readIntLittleEndian(input, inOffset);

        if (bufferOffset2 == 16) {
            processPadding();
        }
    }

    /**
     * Lets the base class reset its own state, then restores the MD5 initial chaining values and
     * an empty, zeroed buffer.
     */
    @Override
    public void reset() {
        super.reset();

        regA = 0x67452301;
        regB = 0xefcdab89;
        regC = 0x98badcfe;
        regD = 0x10325476;

        bufferOffset2 = 0;

        for (int i = 0; i != wordBuffer.length; i++) {
            wordBuffer[i] = 0;
        }
    }

    /**
     * After the inherited finish, writes registers A, B, C and D in that order, each through
     * writeIntLittleEndian, into 16 bytes of out starting at outOffset. It then resets and returns
     * the digest length.
     */
    @Override
    public int doFinal(
            byte[] out,
            int outOffset) {
        finish();

        ByteCodec.writeIntLittleEndian(regA, out, outOffset);
        ByteCodec.writeIntLittleEndian(regB, out, outOffset + 4);
        ByteCodec.writeIntLittleEndian(regC, out, outOffset + 8);
        ByteCodec.writeIntLittleEndian(regD, out, outOffset + 12);

        reset();

        return 16;
    }

    //
    // round functions
    //
    public final int roundF(int u, int v, int w) {
        // Bitwise choice: each result bit comes from v where u is 1 and from w where u is 0.
        return (u & v) | (~u & w);
    }

    /**
     * Choice steered by w: each result bit comes from u where w is 1 and from v where w is 0.
     */
    public final int roundG(int u, int v, int w) {
        return (u & w) | (v & ~w);
    }

    /**
     * Bitwise parity of the three words.
     */
    public final int roundH(int u, int v, int w) {
        return u ^ v ^ w;
    }

    public final int roundI(int u, int v, int w) {
        return v ^ (u | ~w);
    }

    /**
     * The shifts used here run from 4 to 23. With n = 0, Java masks the right shift of 32 down to
     * 0, which gives x | x = x.
     */
    public final int rotateLeft(int x, int n) {
        return (x << n) | (x >>> (32 - n));
    }
}
