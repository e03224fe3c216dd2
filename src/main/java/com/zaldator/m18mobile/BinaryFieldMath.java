/*
 * Implements operations on 131-bit binary polynomials that the other methods build on: XOR
 * addition, carry-less multiply and square, reduction, inversion, trace and a deinterleave-based
 * transform. multiply (through multiplyChunk and reduceShift) and square leave five unreduced
 * words, which reduce folds back to three with 3 bits in the top word. multiplyReduce, squareFresh
 * and squareRepeat pair these steps, and invert chains them. POLY_CONSTANTS is the only static
 * data and is only read.
 */
package com.zaldator.m18mobile;

import java.math.BigInteger;

// Arithmetic in the binary field GF(2^131), elements held in three longs.
public class BinaryFieldMath {
  public static final long[] POLY_CONSTANTS = {2791191049453778211L, 2791191049453778402L, 6L};

  /**
   * XOR is addition here; z may be the same array as x or y, since each word is read before it is
   * written.
   */
  public static void add(long[] x, long[] y, long[] z) {
    z[0] = x[0] ^ y[0];
    z[1] = x[1] ^ y[1];
    z[2] = x[2] ^ y[2];
  }

  public static void addExt(long[] x, long[] y, long[] z) {
    z[0] = x[0] ^ y[0];
    z[1] = x[1] ^ y[1];
    z[2] = x[2] ^ y[2];
    z[3] = x[3] ^ y[3];
    z[4] = x[4] ^ y[4];
  }

  public static void addX(long[] x, long[] y) {
    y[0] = x[0] ^ 1L;
    y[1] = x[1];
    y[2] = x[2];
  }

  public static void addTo(long[] x, long[] y) {
    y[0] ^= x[0];
    y[1] ^= x[1];
    y[2] ^= x[2];
  }

  public static long[] fromBigInteger(BigInteger x) {
    return BigIntUtil.fromBigInteger(131, x);
  }

  /**
   * Each pass sets z = z^4 + x, so the 65 passes (i = 1, 3, ..., 129) leave z = x + x^4 + x^16 +
   * ... + x^(4^65); t has five words because square writes five.
   */
  public static void invertOld(long[] x, long[] z) {
    long[] t = BigIntUtil.create(5);
    FieldOps.copy(x, z);
    for (int i = 1; i < 131; i += 2) {
      square(z, t);
      reduce(t, z);
      square(z, t);
      reduce(t, z);
      addTo(x, z);
    }
  }

  /**
   * Limb i starts at bit 44*i, and this packs the limbs into words: limb 2 at bit 88 = 64 + 24
   * gives t2 << 24 in word 1, limb 3 at 132 = 128 + 4, limb 4 at 176 = 128 + 48, limb 5 at 220 =
   * 192 + 28. Word 5 ends as 0.
   */
  public static void reduceShift(long[] tt) {
    long t0 = tt[0];
    long t1 = tt[1];
    long t2 = tt[2];
    long t3 = tt[3];
    long t4 = tt[4];
    long t5 = tt[5];
    tt[0] = t0 ^ t1 << 44;
    tt[1] = t1 >>> 20 ^ t2 << 24;
    tt[2] = t2 >>> 40 ^ t3 << 4 ^ t4 << 48;
    tt[3] = t3 >>> 60 ^ t5 << 28 ^ t4 >>> 16;
    tt[4] = t5 >>> 36;
    tt[5] = 0L;
  }

  // tt doubles as the lookup table for multiplyChunk before it receives the product
  public static void multiply(long[] x, long[] y, long[] tt) {
    // Splits each operand into 44-bit limbs at bits 0, 44 and 88; the top limb holds bits 88-130,
    // 43 bits.
    long x0 = x[0];
    long x1 = x[1];
    long x2 = x[2];
    x2 = (x2 << 40 ^ x1 >>> 24) & 0xFFFFFFFFFFFL;
    x1 = (x1 << 20 ^ x0 >>> 44) & 0xFFFFFFFFFFFL;
    x0 = x0 & 0xFFFFFFFFFFFL;
    long y0 = y[0];
    long y1 = y[1];
    long y2 = y[2];
    y2 = (y2 << 40 ^ y1 >>> 24) & 0xFFFFFFFFFFFL;
    y1 = (y1 << 20 ^ y0 >>> 44) & 0xFFFFFFFFFFFL;
    y0 = y0 & 0xFFFFFFFFFFFL;

    long[] z = new long[10];
    // Multiplies the limb polynomials at five points: 0 (x0*y0), the leading limbs, 1 (limb sums),
    // X (x1 shifted by 1, x2 by 2) and X + 1, since adding the limb sums gives x0 + x1(1 + X) +
    // x2(1 + X^2).
    multiplyChunk(tt, x0, y0, z, 0);
    multiplyChunk(tt, x2, y2, z, 2);
    long rm0 = x0 ^ x1 ^ x2;
    long rm1 = y0 ^ y1 ^ y2;
    multiplyChunk(tt, rm0, rm1, z, 4);

    long u1 = x1 << 1 ^ x2 << 2;
    long w1 = y1 << 1 ^ y2 << 2;
    multiplyChunk(tt, x0 ^ u1, y0 ^ w1, z, 6);
    multiplyChunk(tt, rm0 ^ u1, rm1 ^ w1, z, 8);

    long r0 = z[6] ^ z[8];
    long r1 = z[7] ^ z[9];

    u1 = (r0 << 1) ^ z[6];
    w1 = r0 ^ (r1 << 1) ^ z[7];

    long c0 = z[0];
    long c1 = z[1] ^ z[0] ^ z[4];
    long c2 = z[5] ^ z[1];
    long c3 = c0 ^ u1 ^ (z[2] << 4) ^ (z[2] << 1);
    long c4 = c1 ^ w1 ^ (z[3] << 4) ^ (z[3] << 1) ^ (c3 >>> 44);
    long c5 = c2 ^ r1 ^ (c4 >>> 44);
    c3 = c3 & 0xFFFFFFFFFFFL;
    c4 = c4 & 0xFFFFFFFFFFFL;

    // Each ladder of shifts 1, 2, 4, ..., 32 makes every bit the XOR of itself and all lower bits,
    // which is division by 1 + X; the >>> 1 divides by X and >>> 43 carries the running XOR into
    // the next limb.
    long t1 = (c3 >>> 1) ^ ((c4 & 1L) << 43);
    t1 = t1 ^ t1 << 1;
    t1 = t1 ^ t1 << 2;
    t1 = t1 ^ t1 << 4;
    t1 = t1 ^ t1 << 8;
    t1 = t1 ^ t1 << 16;
    t1 = (t1 ^ t1 << 32) & 0xFFFFFFFFFFFL;
    long t0 = (c4 >>> 1) ^ ((c5 & 1L) << 43) ^ (t1 >>> 43);
    t0 = t0 ^ t0 << 1;
    t0 = t0 ^ t0 << 2;
    t0 = t0 ^ t0 << 4;
    t0 = t0 ^ t0 << 8;
    t0 = t0 ^ t0 << 16;
    t0 = (t0 ^ t0 << 32) & 0xFFFFFFFFFFFL;
    long t5 = c5 >>> 1;
    long t4 = t5 ^ (t0 >>> 43);
    t4 = t4 ^ t4 << 1;
    t4 = t4 ^ t4 << 2;
    t4 = t4 ^ t4 << 4;
    t4 = t4 ^ t4 << 8;
    t4 = t4 ^ t4 << 16;
    t4 = t4 ^ t4 << 32;

    tt[0] = c0;
    tt[1] = c1 ^ t1 ^ z[2];
    tt[2] = c2 ^ t1 ^ t0 ^ z[3];
    tt[3] = t0 ^ t4;
    tt[4] = z[2] ^ t4;
    tt[5] = z[3];
    reduceShift(tt);
  }

  /**
   * Carry-less product of u and v: x[1..7] becomes a table of i*v for 3-bit i, and x[0] must
   * already be 0. u is read in 15-bit groups at shifts 0, 30 and 15, so only its low 45 bits
   * count; bits past 64 go to u1 through >>> -j, which Java reads as >>> 34 or >>> 49.
   */
  public static void multiplyChunk(long[] x, long u, long v, long[] z, int zOff) {
    x[1] = v;
    x[2] = x[1] << 1;
    x[3] = x[2] ^ v;
    x[4] = x[2] << 1;
    x[5] = x[4] ^ v;
    x[6] = x[3] << 1;
    x[7] = x[6] ^ v;

    long u0 = u, u1 = 0;
    int iu = (int) u0;
    long c = x[iu & 7] ^ (x[(iu >>> 3) & 7] << 3) ^ (x[(iu >>> 6) & 7] << 6) ^ (x[(iu >>> 9) & 7] << 9) ^ (x[(iu >>> 12) & 7] << 12);
    for (int j = 30; j > 0; j -= 15) {
      iu = (int) (u0 >>> j);
      c ^= (x[iu & 7] ^ (x[(iu >>> 3) & 7] << 3) ^ (x[(iu >>> 6) & 7] << 6) ^ (x[(iu >>> 9) & 7] << 9) ^ (x[(iu >>> 12) & 7] << 12)) << j;
      u1 ^= (x[iu & 7] ^ (x[(iu >>> 3) & 7] << 3) ^ (x[(iu >>> 6) & 7] << 6) ^ (x[(iu >>> 9) & 7] << 9) ^ (x[(iu >>> 12) & 7] << 12)) >>> -j;
    }

    z[zOff] = c & 0xFFFFFFFFFFFL;
    z[zOff + 1] = (c >>> 44) ^ (u1 << 20);
  }

  public static void square(long[] x, long[] tt) {
    BitOps.expandLongs(x, 0, 2, tt, 0);
    tt[4] = BitOps.expandInt((int) x[2]) & 0xFFFFFFFFL;
  }

  /**
   * Computes x^(2^131 - 2), which is x^-1 because the nonzero elements form a group of order 2^131
   * - 1. The chain builds x^(2^k - 1) for k = 2, 4, 8, 16, 32, 64, 65 and 130, and the last square
   * turns 2^130 - 1 into 2^131 - 2. Zero has no inverse and throws.
   */
  public static void invert(long[] x, long[] z) {
    if (FieldOps.isZero(x)) {
      throw new IllegalStateException();
    }

    long[] x2 = FieldOps.create();
    long[] t = FieldOps.create();
    squareFresh(x, x2);
    multiplyReduce(x2, x, x2);
    squareRepeat(x2, 2, t);
    multiplyReduce(t, x2, t);
    squareRepeat(t, 4, x2);
    multiplyReduce(x2, t, x2);
    squareRepeat(x2, 8, t);
    multiplyReduce(t, x2, t);
    squareRepeat(t, 16, x2);
    multiplyReduce(x2, t, x2);
    squareRepeat(x2, 32, t);
    multiplyReduce(t, x2, t);
    squareFresh(t, t);
    multiplyReduce(t, x, t);
    squareRepeat(t, 65, x2);
    multiplyReduce(x2, t, x2);
    squareFresh(x2, z);
  }

  /**
   * Fresh zeroed scratch: multiply writes six words, and multiplyChunk needs eight with tt[0] = 0.
   */
  public static void multiplyReduce(long[] x, long[] y, long[] z) {
    long[] tt = new long[8];
    multiply(x, y, tt);
    reduce(tt, z);
  }

  public static void multiplyAccumulate(long[] x, long[] y, long[] zz) {
    long[] tt = new long[8];
    multiply(x, y, tt);
    addExt(zz, tt, zz);
  }

  /**
   * Folds words 4 and 3 down first, then the bits 131-191 held in t7; the shifts by 2, 3 and 8 on
   * t7 come from the modulus's low terms.
   */
  public static void reduce(long[] u, long[] s) {
    long u0 = u[0];
    long u1 = u[1];
    long u2 = u[2];
    long u3 = u[3];
    long u4 = u[4];

    long t6 = u3 ^ (u4 >>> 59);
    long t8 = u2 ^ ((u4 >>> 3) ^ (u4 >>> 1) ^ u4 ^ (u4 << 5)) ^ (t6 >>> 59);
    long t7 = t8 >>> 3;
    u0 = u0 ^ ((t6 << 61) ^ (t6 << 63));
    u1 = u1 ^ ((u4 << 61) ^ (u4 << 63)) ^ ((t6 >>> 3) ^ (t6 >>> 1) ^ t6 ^ (t6 << 5));
    s[0] = u0 ^ t7 ^ (t7 << 2) ^ (t7 << 3) ^ (t7 << 8);
    s[1] = u1 ^ (t7 >>> 56);
    s[2] = t8 & 0x7L;
  }

  public static void encodeElement(long[] x, long[] z) {
    long[] tt = FieldOps.create();
    long xv0 = BitOps.deinterleave(x[0]);
    long xv1 = BitOps.deinterleave(x[1]);
    tt[0] = (xv0 >>> 32) | (xv1 & 0xFFFFFFFF00000000L);
    long xv2 = BitOps.deinterleave(x[2]);
    tt[1] = xv2 >>> 32;
    multiplyReduce(tt, POLY_CONSTANTS, z);
    z[0] ^= (xv0 & 0xFFFFFFFFL) | (xv1 << 32);
    z[1] ^= (xv2 & 0xFFFFFFFFL);
  }

  public static void squareFresh(long[] x, long[] z) {
    long[] tt = BigIntUtil.create(5);
    square(x, tt);
    reduce(tt, z);
  }

  public static void squareAccumulate(long[] x, long[] zz) {
    long[] tt = BigIntUtil.create(5);
    square(x, tt);
    addExt(zz, tt, zz);
  }

  /**
   * A count of 0 or less still squares once; z may be x, because square reads x before reduce
   * writes z.
   */
  public static void squareRepeat(long[] x, int count, long[] z) {
    long[] tt = BigIntUtil.create(5);
    square(x, tt);
    for (; ; ) {
      reduce(tt, z);
      if (--count <= 0) {
        return;
      }
      square(z, tt);
    }
  }

  /**
   * XOR of bits 0, 123 (bit 59 of word 1) and 129 (bit 1 of word 2).
   */
  public static int trace(long[] x) {
    return (int) (x[0] ^ (x[1] >>> 59) ^ (x[2] >>> 1)) & 1;
  }
}
