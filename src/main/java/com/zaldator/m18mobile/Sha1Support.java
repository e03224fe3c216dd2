/*
 * Computes the SHA-1 hash of an object's DER encoding. GeneralDigest gathers input bytes into
 * 4-byte words, counts them and hands each full word to processWord. SHA1Digest collects 16 words
 * in X, compresses each 64-byte block in processBlock, and doFinal pads the input, appends the bit
 * length, writes the five state words and resets. Data goes in through update or updateRange and
 * comes out once through doFinal, after which the digester starts fresh.
 */
package com.zaldator.m18mobile;

import java.io.IOException;

public class Sha1Support {
    /**
     * Returns a 20-byte hash, or an empty array when DER encoding throws IOException, so callers
     * cannot rely on the length.
     */
    public static byte[] sha1Digest(DerEncodable payload ) {
        final SHA1Digest digester = new SHA1Digest();
        final byte[] hash = new byte[digester.getDigestSize()];
        byte[] temp;
        try {
            temp = payload.getEncoded("DER");
        } catch (IOException assertion) {
            return new byte[0];
        }
        digester.updateRange( temp, 0, temp.length );
        digester.doFinal( hash, 0 );
        return hash;
    }

    public abstract static class GeneralDigest {
        /**
         * xBuf holds a partial word, and xBufOff (0 to 3 between calls) is its fill level.
         * byteCount is the total input length used for padding.
         */
        public byte[] xBuf = new byte[4];
        public int xBufOff = 0;
        public long byteCount;

        public void update(byte in) {
            xBuf[xBufOff++] = in;
            if (xBufOff == xBuf.length) {
                processWord(xBuf, 0);
                xBufOff = 0;
            }
            byteCount++;
        }

        /**
         * First the partial word is topped up byte by byte, then whole words go straight from in,
         * then the tail is buffered. With xBufOff 2 and len 11: 2 bytes finish the word, 2 words
         * are taken directly (9 and 5 exceed 4), and 1 byte is buffered.
         */
        public void updateRange(byte[] in, int inOff, int len) {
            //
            // fill the current word
            //
            while ((xBufOff != 0) && (len > 0)) {
                update(in[inOff]);
                inOff++;
                len--;
            }

            //
            // process whole words.
            //
            while (len > xBuf.length) {
                processWord(in, inOff);
                inOff += xBuf.length;
                len -= xBuf.length;
                // Whole words bypass update, so they are counted here.
                byteCount += xBuf.length;
            }

            //
            // load in the remainder.
            //
            while (len > 0) {
                update(in[inOff]);
                inOff++;
                len--;
            }
        }

        public void finish() {
            // Taken before padding so pad bytes are not counted; 3 input bytes give 24.
            long bitLength = (byteCount << 3);

            //
            // add the pad bytes.
            //
            update((byte) 128);

            while (xBufOff != 0) {
                update((byte) 0);
            }

            // processLength puts the 64-bit length into X[14] and X[15], and the last block is
            // then compressed.
            processLength(bitLength);

            processBlock();
        }

        public void reset() {
            byteCount = 0;
            xBufOff = 0;
            for (int i = 0; i < xBuf.length; i++) {
                xBuf[i] = 0;
            }
        }

        public abstract void processWord(byte[] in, int inOff);

        public abstract void processLength(long bitLength);

        public abstract void processBlock();
    }

    public static class SHA1Digest extends GeneralDigest {

        /**
         * Five 32-bit state words give 20 output bytes.
         */
        private static final int DIGEST_LENGTH = 20;

        /**
         * Chaining state, carried from block to block and written out by doFinal.
         */
        public int H1;
        public int H2;
        public int H3;
        public int H4;
        public int H5;

        /**
         * X is the 80-word message schedule. processWord fills the first 16, and xOff is the next
         * free index.
         */
        public int[] X = new int[80];
        public int xOff;

        public SHA1Digest() {
            reset();
        }

        public int getDigestSize() {
            return DIGEST_LENGTH;
        }

        @Override
        public void processWord(byte[] in, int inOff) {
            // The top byte needs no mask because shifting by 24 drops its sign-extension bits; the
            // other bytes are masked with 255.
            int n = in[inOff] << 24;
            n |= (in[++inOff] & 255) << 16;
            n |= (in[++inOff] & 255) << 8;
            n |= (in[++inOff] & 255);
            X[xOff] = n;

            // 16 words make one 64-byte block, which is compressed at once.
            if (++xOff == 16) {
                processBlock();
            }
        }

        @Override
        public void processLength(long bitLength) {
            // At xOff 15 there is no room for the two length words, so that block is compressed
            // first. A 56-byte input reaches 15 words after padding and needs this extra block; 55
            // bytes stops at 14.
            if (xOff > 14) {
                processBlock();
            }

            // High 32 bits, then low 32 bits, of the bit length.
            X[14] = (int) (bitLength >>> 32);
            X[15] = (int) (bitLength);
        }

        @Override
        public void reset() {
            super.reset();

            // SHA-1 initial state values.
            H1 = 0x67452301;
            H2 = 0xefcdab89;
            H3 = 0x98badcfe;
            H4 = 0x10325476;
            H5 = 0xc3d2e1f0;

            xOff = 0;
            // Clears all 80 schedule words so a reused digester starts empty.
            for (int i = 0; i != X.length; i++) {
                X[i] = 0;
            }
        }

        @Override
        public void processBlock() {
            //
            // expand 16 word block into 80 word blocks.
            //
            for (int i = 16; i < 80; i++) {
                // Each new word is the XOR of four earlier words, rotated left by 1.
                int t = X[i - 3] ^ X[i - 8] ^ X[i - 14] ^ X[i - 16];
                X[i] = t << 1 | t >>> 31;
            }

            //
            // set up working variables.
            //
            int a = H1;
            int b = H2;
            int c = H3;
            int d = H4;
            int e = H5;

            //
            // round 1
            //
            int idx = 0;

            // Each pass runs five steps and swaps the roles of a to e instead of moving values, so
            // 4 passes make the round's 20 steps. x << 30 | x >>> 2 rotates left by 30. Rounds 1
            // to 4 use F, H, G and H, each with its own constant, while idx walks X from 0 to 79.
            for (int j = 0; j < 4; j++) {
                e += (a << 5 | a >>> 27) + F(b, c, d) + X[idx++] + 0x5a827999;
                b = b << 30 | b >>> 2;
                d += (e << 5 | e >>> 27) + F(a, b, c) + X[idx++] + 0x5a827999;
                a = a << 30 | a >>> 2;
                c += (d << 5 | d >>> 27) + F(e, a, b) + X[idx++] + 0x5a827999;
                e = e << 30 | e >>> 2;
                b += (c << 5 | c >>> 27) + F(d, e, a) + X[idx++] + 0x5a827999;
                d = d << 30 | d >>> 2;
                a += (b << 5 | b >>> 27) + F(c, d, e) + X[idx++] + 0x5a827999;
                c = c << 30 | c >>> 2;
            }

            //
            // round 2
            //
            for (int j = 0; j < 4; j++) {
                e += (a << 5 | a >>> 27) + H(b, c, d) + X[idx++] + 0x6ed9eba1;
                b = b << 30 | b >>> 2;
                d += (e << 5 | e >>> 27) + H(a, b, c) + X[idx++] + 0x6ed9eba1;
                a = a << 30 | a >>> 2;
                c += (d << 5 | d >>> 27) + H(e, a, b) + X[idx++] + 0x6ed9eba1;
                e = e << 30 | e >>> 2;
                b += (c << 5 | c >>> 27) + H(d, e, a) + X[idx++] + 0x6ed9eba1;
                d = d << 30 | d >>> 2;
                a += (b << 5 | b >>> 27) + H(c, d, e) + X[idx++] + 0x6ed9eba1;
                c = c << 30 | c >>> 2;
            }

            //
            // round 3
            //
            for (int j = 0; j < 4; j++) {
                e += (a << 5 | a >>> 27) + G(b, c, d) + X[idx++] - 0x70e44324;
                b = b << 30 | b >>> 2;
                d += (e << 5 | e >>> 27) + G(a, b, c) + X[idx++] - 0x70e44324;
                a = a << 30 | a >>> 2;
                c += (d << 5 | d >>> 27) + G(e, a, b) + X[idx++] - 0x70e44324;
                e = e << 30 | e >>> 2;
                b += (c << 5 | c >>> 27) + G(d, e, a) + X[idx++] - 0x70e44324;
                d = d << 30 | d >>> 2;
                a += (b << 5 | b >>> 27) + G(c, d, e) + X[idx++] - 0x70e44324;
                c = c << 30 | c >>> 2;
            }

            //
            // round 4
            //
            for (int j = 0; j <= 3; j++) {
                e += (a << 5 | a >>> 27) + H(b, c, d) + X[idx++] - 0x359d3e2a;
                b = b << 30 | b >>> 2;
                d += (e << 5 | e >>> 27) + H(a, b, c) + X[idx++] - 0x359d3e2a;
                a = a << 30 | a >>> 2;
                c += (d << 5 | d >>> 27) + H(e, a, b) + X[idx++] - 0x359d3e2a;
                e = e << 30 | e >>> 2;
                b += (c << 5 | c >>> 27) + H(d, e, a) + X[idx++] - 0x359d3e2a;
                d = d << 30 | d >>> 2;
                a += (b << 5 | b >>> 27) + H(c, d, e) + X[idx++] - 0x359d3e2a;
                c = c << 30 | c >>> 2;
            }

            // int overflow gives the addition modulo 2^32 that the hash uses.
            H1 += a;
            H2 += b;
            H3 += c;
            H4 += d;
            H5 += e;

            //
            // reset start of the buffer.
            //
            xOff = 0;
            // Only the first 16 words are cleared, because the next expansion rewrites words 16 to
            // 79.
            for (int i = 0; i < 16; i++) {
                X[i] = 0;
            }
        }

        /**
         * Writes 20 big-endian bytes starting at outOff, so out needs at least outOff + 20 bytes.
         * Afterwards the state is reset for the next hash.
         */
        public int doFinal(byte[] out, int outOff) {
            finish();

            ByteCodec.writeIntBigEndian(H1, out, outOff);
            ByteCodec.writeIntBigEndian(H2, out, outOff + 4);
            ByteCodec.writeIntBigEndian(H3, out, outOff + 8);
            ByteCodec.writeIntBigEndian(H4, out, outOff + 12);
            ByteCodec.writeIntBigEndian(H5, out, outOff + 16);

            reset();

            return DIGEST_LENGTH;
        }

        /*
         * F, H, G, H: the 4 functions used in the various rounds.
         */

        public final int F(int u, int v, int w) {
            // Takes each bit from v where u has a 1, and from w where u has a 0.
            return (u & v) | (~u & w);
        }

        public final int H(int u, int v, int w) {
            // Bitwise parity of the three words.
            return u ^ v ^ w;
        }

        public final int G(int u, int v, int w) {
            // Bitwise majority: each bit that at least two inputs share.
            return (u & v) | (u & w) | (v & w);
        }
    }
}
