/*
 * Arithmetic modulo the fixed 256-bit modulus declared below, with each element held as eight
 * 32-bit words, least significant word first. Results go into a caller-supplied array z, except in
 * fromBigInteger, which returns one. Sums, doublings and reductions are brought back under the
 * modulus by one conditional subtraction done in incrementModP, while a subtraction that borrows
 * adds the modulus back through decrementModP. Products and squares are formed in a 16-word
 * FieldCalc buffer and folded to eight words by reduceWide, which ends in reduceCarry.
 */
package com.zaldator.m18mobile;

import java.math.BigInteger;
import java.security.SecureRandom;

public class Field256Ops
{
    /**
     * The top word is 0xFFFFFFFE, so the range checks first test (z[7] >>> 1) >= 0x7FFFFFFF, true
     * only for top words 0xFFFFFFFE and 0xFFFFFFFF, before doing the full gte comparison.
     */
    public static final int[] modulus = new int[]{ 0xFFFFFFFF, 0xFFFFFFFF, 0x00000000, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF,
        0xFFFFFFFE };
    /**
     * Sixteen-word bound that addWideModP checks double-width sums against.
     */
    public static final int[] modulusSquared = new int[]{ 0x00000001, 0x00000000, 0xFFFFFFFE, 0x00000001, 0x00000001,
        0xFFFFFFFE, 0x00000000, 0x00000002, 0xFFFFFFFE, 0xFFFFFFFD, 0x00000003, 0xFFFFFFFE, 0xFFFFFFFF, 0xFFFFFFFF,
        0x00000000, 0xFFFFFFFE };

    /**
     * For two reduced inputs the sum is below twice the modulus, so a carry out of word 7 or a
     * result at or above the modulus is fixed by a single subtraction.
     */
    public static void addModP(int[] x, int[] y, int[] z)
    {
        if (FieldCalc.add(x, y, z) != 0 || (
            (z[7] >>> 1) >= (0x7FFFFFFF) && FieldCalc.gte(z, modulus)))
        {
            incrementModP(z);
        }
    }

    public static void doubleModP(int[] x, int[] z)
    {
        if (BigIntUtil.inc(8, x, z) != 0 || (
            (z[7] >>> 1) >= (0x7FFFFFFF) && FieldCalc.gte(z, modulus)))
        {
            incrementModP(z);
        }
    }

    /**
     * Subtracts the modulus modulo 2^256 by adding its complement, 2^256 minus the modulus, which
     * as word offsets is +1 at word 0, -1 at word 2, +1 at word 3 and +1 at word 7.
     */
    public static void incrementModP(int[] z)
    {
        long c = 1;
        c += (z[0] & 0xFFFFFFFFL);
        z[0] = (int)c;
        c >>= 32;
        // Words 1 and 4 to 6 have no offset of their own, so they are touched only while a carry
        // is still moving.
        if (c != 0L)
        {
            c += (z[1] & 0xFFFFFFFFL);
            z[1] = (int)c;
            c >>= 32;
        }
        // After the arithmetic shift a borrow shows up in c as -1, so the -1 here can ripple into
        // word 3.
        c += (z[2] & 0xFFFFFFFFL) - 1L;
        z[2] = (int)c;
        c >>= 32;
        c += (z[3] & 0xFFFFFFFFL) + 1L;
        z[3] = (int)c;
        c >>= 32;
        if (c != 0L)
        {
            c += (z[4] & 0xFFFFFFFFL);
            z[4] = (int)c;
            c >>= 32;
            c += (z[5] & 0xFFFFFFFFL);
            z[5] = (int)c;
            c >>= 32;
            c += (z[6] & 0xFFFFFFFFL);
            z[6] = (int)c;
            c >>= 32;
        }
        c += (z[7] & 0xFFFFFFFFL) + 1L;
        // The mask drops the carry out of word 7, which is the 2^256 the complement overshoots by.
        c &= 0xFFFFFFFFL;
        z[7] = (int)c;
    }

    /**
     * Any 256-bit value is below twice the modulus, so one subtraction is enough to bring the
     * converted words under it.
     */
    public static int[] fromBigInteger(BigInteger x)
    {
        int[] z = FieldCalc.fromBigInteger(x);
        if ((z[7] >>> 1) >= (0x7FFFFFFF) && FieldCalc.gte(z, modulus))
        {
            FieldCalc.subtractFrom(modulus, z);
        }
        return z;
    }

    public static void negateModP(int[] x, int[] z)
    {
        ModularMath.checkInverseExists(modulus, x, z);
    }

    /**
     * Branch-free: ORing the words, then folding bit 0 into a right-shifted copy, leaves d
     * non-negative and zero only for a zero input; (d - 1) >> 31 then gives -1 for zero and 0
     * otherwise. For example, 0x80000000 becomes 0x40000000, and 0x3FFFFFFF >> 31 is 0.
     */
    public static int isZero(int[] x)
    {
        int d = 0;
        for (int i = 0; i < 8; ++i)
        {
            d |= x[i];
        }
        d = (d >>> 1) | (d & 1);
        return ((d - 1) >> 31);
    }

    public static void multiplyModP(int[] x, int[] y, int[] z)
    {
        int[] tt = FieldCalc.createWide();
        FieldCalc.mul(x, y, tt);
        reduceWide(tt, z);
    }

    public static void addWideModP(int[] x, int[] y, int[] z)
    {
        if (BigIntUtil.add(16, x, y, z) != 0 || (
            (z[15] >>> 1) >= (0x7FFFFFFF) && BigIntUtil.gte(16, z, modulusSquared)))
        {
            BigIntUtil.subtractFrom(16, modulusSquared, z);
        }
    }

    /**
     * Writes the modulus minus x; a zero input takes the modulus minus itself, so zero maps to
     * zero rather than to the unreduced modulus.
     */
    public static void inverseModP(int[] x, int[] z)
    {
        if (isZero(x) != 0)
        {
            FieldCalc.sub(modulus, modulus, z);
        }
        else
        {
            FieldCalc.sub(modulus, x, z);
        }
    }

    /**
     * Rejection sampling: 32 random bytes become eight words, and the draw repeats until the value
     * is below the modulus, so every accepted value is already reduced.
     */
    public static void randomFieldElement(SecureRandom random, int[] r)
    {
        byte[] bytes = new byte[8 * 4];
        do
        {
            random.nextBytes(bytes);
            ByteCodec.readInts(bytes, 0, r, 0, 8);
        }
        while (BigIntUtil.lessThan(8, r, modulus) == 0);
    }

    public static void randomNonZeroElement(SecureRandom random, int[] r)
    {
        do
        {
            randomFieldElement(random, r);
        }
        while (isZero(r) != 0);
    }

    // Folds the upper eight words of a 16-word product into the lower eight.
    public static void reduceWide(int[] xx, int[] z)
    {
        // The sums s1 to s5 group upper words that several output words add, so each group is
        // computed once.
        long x8 = xx[8] & 0xFFFFFFFFL;
        long x9 = xx[9] & 0xFFFFFFFFL;
        long x10 = xx[10] & 0xFFFFFFFFL;
        long x11 = xx[11] & 0xFFFFFFFFL;
        long x12 = xx[12] & 0xFFFFFFFFL;
        long x13 = xx[13] & 0xFFFFFFFFL;
        long x14 = xx[14] & 0xFFFFFFFFL;
        long x15 = xx[15] & 0xFFFFFFFFL;

        long s1 = x10 + x11;
        long s2 = x13 + x14;
        long s3 = s2 + (x15 << 1);
        long s4 = x8 + x9 + s2;
        long s5 = s1 + (x12 + x15) + s4;

        // t is a signed running carry: terms such as - s4 can drive it negative, and the
        // arithmetic >>= 32 passes that borrow on to the next word.
        long t;
        t = 0L;
        t += (xx[0] & 0xFFFFFFFFL) + s5 + x13 + x14 + x15;
        z[0] = (int)t;
        t >>= 32;
        t += (xx[1] & 0xFFFFFFFFL) + s5 - x8 + x14 + x15;
        z[1] = (int)t;
        t >>= 32;
        t += (xx[2] & 0xFFFFFFFFL) - s4;
        z[2] = (int)t;
        t >>= 32;
        t += (xx[3] & 0xFFFFFFFFL) + s5 - x9 - x10 + x13;
        z[3] = (int)t;
        t >>= 32;
        t += (xx[4] & 0xFFFFFFFFL) + s5 - s1 - x8 + x14;
        z[4] = (int)t;
        t >>= 32;
        t += (xx[5] & 0xFFFFFFFFL) + s3 + x10;
        z[5] = (int)t;
        t >>= 32;
        t += (xx[6] & 0xFFFFFFFFL) + x11 + x14 + x15;
        z[6] = (int)t;
        t >>= 32;
        t += (xx[7] & 0xFFFFFFFFL) + s5 + s3 + x12;
        z[7] = (int)t;
        t >>= 32;
        reduceCarry((int)t, z);
    }

    /**
     * Adds c times the complement of the modulus, in the same +w at words 0, 3 and 7 and -w at
     * word 2 pattern as incrementModP, since c·2^256 is congruent to that product. A carry still
     * leaving word 7, or a result at or above the modulus, triggers one final subtraction. With c
     * = 0 only that range check runs.
     */
    public static void reduceCarry(int c, int[] z)
    {
        long cc = 0L;
        if (c != 0)
        {
            long w = c & 0xFFFFFFFFL;
            long t = (z[0] & 0xFFFFFFFFL) + w;
            z[0] = (int)t;
            t >>= 32;
            if (t != 0L)
            {
                t += (z[1] & 0xFFFFFFFFL);
                z[1] = (int)t;
                t >>= 32;
            }
            t += (z[2] & 0xFFFFFFFFL) - w;
            z[2] = (int)t;
            t >>= 32;
            t += (z[3] & 0xFFFFFFFFL) + w;
            z[3] = (int)t;
            t >>= 32;
            if (t != 0L)
            {
                t += (z[4] & 0xFFFFFFFFL);
                z[4] = (int)t;
                t >>= 32;
                t += (z[5] & 0xFFFFFFFFL);
                z[5] = (int)t;
                t >>= 32;
                t += (z[6] & 0xFFFFFFFFL);
                z[6] = (int)t;
                t >>= 32;
            }
            t += (z[7] & 0xFFFFFFFFL) + w;
            z[7] = (int)t;
            t >>= 32;

            cc = t;
        }
        if (cc != 0L || ((z[7] >>> 1) >= 0x7FFFFFFF && FieldCalc.gte(z, modulus)))
        {
            incrementModP(z);
        }
    }

    public static void squareModP(int[] x, int[] z)
    {
        int[] tt = FieldCalc.createWide();
        FieldCalc.square(x, tt);
        reduceWide(tt, z);
    }

    /**
     * Squares x count times in a row, reusing one wide buffer. With count = 3 it squares three
     * times and yields x to the 8th power; a count of 0 or less still squares once.
     */
    public static void squareRepeatedModP(int[] x, int count, int[] z)
    {
        int[] tt = FieldCalc.createWide();
        FieldCalc.square(x, tt);
        for (;;)
        {
            reduceWide(tt, z);
            if (--count <= 0)
            {
                break;
            }
            FieldCalc.square(z, tt);
        }
    }

    /**
     * Mirror of incrementModP: subtracting the complement modulo 2^256 adds the modulus, and the
     * final mask again drops the carry.
     */
    public static void decrementModP(int[] z)
    {
        long c = -1L;
        c += (z[0] & 0xFFFFFFFFL);
        z[0] = (int)c;
        c >>= 32;
        if (c != 0L)
        {
            c += (z[1] & 0xFFFFFFFFL);
            z[1] = (int)c;
            c >>= 32;
        }
        c += (z[2] & 0xFFFFFFFFL) + 1L;
        z[2] = (int)c;
        c >>= 32;
        c += (z[3] & 0xFFFFFFFFL) - 1L;
        z[3] = (int)c;
        c >>= 32;
        if (c != 0L)
        {
            c += (z[4] & 0xFFFFFFFFL);
            z[4] = (int)c;
            c >>= 32;
            c += (z[5] & 0xFFFFFFFFL);
            z[5] = (int)c;
            c >>= 32;
            c += (z[6] & 0xFFFFFFFFL);
            z[6] = (int)c;
            c >>= 32;
        }
        c += (z[7] & 0xFFFFFFFFL) - 1L;
        c &= 0xFFFFFFFFL;
        z[7] = (int)c;
    }

    /**
     * A borrow from FieldCalc.sub means the difference wrapped below zero, so adding the modulus
     * back brings it into range.
     */
    public static void subtractModP(int[] x, int[] y, int[] z)
    {
        if (FieldCalc.sub(x, y, z) != 0)
        {
            decrementModP(z);
        }
    }

    /**
     * One subtraction of the modulus after BigIntUtil.shiftUpBit, taken on a non-zero return or
     * when the result reaches the modulus.
     */
    public static void halveModP(int[] x, int[] z)
    {
        if (BigIntUtil.shiftUpBit(8, x, 0, z) != 0 || (
            (z[7] >>> 1) >= (0x7FFFFFFF) && FieldCalc.gte(z, modulus)))
        {
            incrementModP(z);
        }
    }
}
