/*
 * Computes modular inverses of multiword numbers held as int arrays of 32-bit words, lowest word
 * first. modInverse turns the modulus and the input into signed 30-bit limbs, then repeats
 * batches. In each batch, extendedGcdStep forms a 2x2 matrix from 30 divsteps on the low limbs of
 * f and g; montgomeryStep applies it to the coefficients d and e, and montgomeryFinish applies it
 * to f and g. Afterwards the sign of f is folded into d, which is converted back to words.
 * randomBelow picks a value under a bound by rejection.
 */
package com.zaldator.m18mobile;

import java.security.SecureRandom;
import java.util.Random;

/**
 * Modular inversion on numbers stored as 30-bit limbs, using batches of 30 divsteps.
 */
public abstract class ModularMath {

    /**
     * Writes the inverse into result as modInverse does, and throws ArithmeticException when
     * modInverse returns 0.
     */
    public static void checkInverseExists(int[] modulus, int[] x, int[] result) {
        if (modInverse(modulus, x, result) == 0) {
            throw new ArithmeticException("Inverse does not exist.");
        }
    }

    /**
     * Negates the 30-bit limb value when mask is -1, leaves it unchanged when mask is 0.
     */
    public static void addSmall(int len30, int mask, int[] values) {
        int last = len30 - 1;
        int carry = 0;
        for (int idx = 0; idx < last; idx++) {
            // With mask -1, (v ^ -1) - (-1) equals -v; with mask 0 it is v. Lower limbs are masked
            // to 30 bits, and the arithmetic shift carries borrows. So {5, 0} with mask -1 becomes
            // {2^30 - 5, -1}, which is -5, and the unmasked top limb holds the sign.
            int sum = carry + ((values[idx] ^ mask) - mask);
            values[idx] = 0x3fffffff & sum;
            carry = sum >> 30;
        }
        values[last] = carry + ((values[last] ^ mask) - mask);
    }

    /**
     * Brings the value into the range of the modulus, negating it first when mask is -1.
     */
    public static void modSubtract(int len30, int mask, int[] values, int[] modulus) {
        int last = len30 - 1;
        // signBefore is -1 for a negative value. The first pass then adds the modulus while it
        // applies the negation, and the second pass adds the modulus again if that result is
        // negative.
        int signBefore = values[last] >> 31;
        int idx2 = 0;
        int carry = 0;
        for (int idx = 0; idx < last; idx++) {
            int sum = carry + ((values[idx] + (modulus[idx] & signBefore) ^ mask) - mask);
            values[idx] = 0x3fffffff & sum;
            carry = sum >> 30;
        }
        values[last] = carry + ((values[last] + (signBefore & modulus[last]) ^ mask) - mask);
        int signAfter = values[last] >> 31;
        int carry2 = 0;
        for (; idx2 < last; idx2++) {
            int sum = carry2 + (values[idx2] + (modulus[idx2] & signAfter));
            values[idx2] = sum & 0x3fffffff;
            carry2 = sum >> 30;
        }
        values[last] = carry2 + (values[last] + (signAfter & modulus[last]));
    }

    /**
     * Converts 30-bit limbs back to 32-bit words.
     */
    public static void reduceToWords(int bits, int[] limbs, int limbOffset, int[] words, int wordOffset) {
        int available = 0;
        long data = 0L;
        while (bits > 0) {
            // Limbs fill the 64-bit buffer until 32 bits, or all that remain, are ready. For 64
            // bits, three limbs are read: two for the first word and one more for the second.
            while (available < Math.min(32, bits)) {
                data |= (long) limbs[limbOffset] << available;
                available += 30;
                limbOffset++;
            }
            words[wordOffset] = (int) data;
            data >>>= 32;
            available -= 32;
            bits -= 32;
            wordOffset++;
        }
    }

    /**
     * Runs 30 divsteps on the low limbs and stores the transition matrix in matrix.
     */
    public static int extendedGcdStep(int zeta, int f, int g, int[] matrix) {
        // u and r start at 2^30 while each step halves g, q and r. The finished matrix is
        // therefore applied together with a right shift by 30 in montgomeryStep and
        // montgomeryFinish.
        int u = 1073741824;
        int r = 1073741824;
        int v = 0;
        int q = 0;
        for (int step = 0; step < 30; step++) {
            // Choices use masks, not branches. oddG is -1 when g is odd, and swap is -1 only when
            // g is odd and zeta is not negative. A swap folds the new g into f, u and v and maps
            // zeta to 1 - zeta; otherwise zeta grows by 1.
            int signZeta = zeta >> 31;
            int oddG = -(g & 1);
            int newG = g - ((f ^ signZeta) & oddG);
            int newQ = q - ((u ^ signZeta) & oddG);
            int newR = r - ((v ^ signZeta) & oddG);
            int swap = ~signZeta & oddG;
            zeta = (zeta ^ swap) - (swap - 1);
            f += newG & swap;
            u += newQ & swap;
            v += swap & newR;
            g = newG >> 1;
            q = newQ >> 1;
            r = newR >> 1;
        }
        matrix[0] = u;
        matrix[1] = v;
        matrix[2] = q;
        matrix[3] = r;
        return zeta;
    }

    /**
     * Converts 32-bit words to 30-bit limbs.
     */
    public static void toBase30Words(int bits, int[] words, int wordOffset, int[] limbs, int limbOffset) {
        int available = 0;
        long data = 0L;
        while (bits > 0) {
            // A 32-bit word always covers a shortfall of under 30 bits, so an if is enough, and
            // the 0xffffffffL mask stops sign extension. For 64 bits, two words become three
            // limbs, the last one holding the final 4 bits.
            if (available < Math.min(30, bits)) {
                data |= (words[wordOffset] & 0xffffffffL) << available;
                available += 32;
                wordOffset++;
            }
            int nextOffset = limbOffset + 1;
            limbs[limbOffset] = (int) data & 0x3fffffff;
            data >>>= 30;
            available -= 30;
            bits -= 30;
            limbOffset = nextOffset;
        }
    }

    /**
     * Upper bound of divsteps needed for a modulus of the given bit length.
     */
    public static int estimateIterations(int bits) {
        // For 256 bits: (256*49 + 47) / 17 = 740, so modInverse runs 25 batches, 750 divsteps in
        // all.
        return (bits * 49 + (bits < 46 ? 80 : 47)) / 17;
    }

    /**
     * Inverse of an odd word modulo 2^32 by Newton iteration.
     */
    public static int inverseModWord(int x) {
        // An odd x is its own inverse modulo 8, and each Newton step doubles the number of correct
        // low bits: 3, 6, 12, 24, 48. Four steps therefore reach 32 bits.
        int y1 = (2 - x * x) * x;
        int y2 = y1 * (2 - x * y1);
        int y3 = y2 * (2 - x * y2);
        return y3 * (2 - x * y3);
    }

    /**
     * Writes the inverse of x modulo the odd modulus into result; returns non-zero if it exists.
     */
    public static int modInverse(int[] modulus, int[] x, int[] result) {
        int len32 = modulus.length;
        // bits is the bit length of the modulus: for 8 words with 8 leading zeros in the top word,
        // bits = 248 and len30 = (248 + 29) / 30 = 9 limbs.
        int bits = (len32 << 5) - BitUtil.numberOfLeadingZeros(modulus[len32 - 1]);
        int len30 = (bits + 29) / 30;
        int[] matrix = new int[4];
        int[] d = new int[len30];
        int[] e = new int[len30];
        int[] f = new int[len30];
        int[] g = new int[len30];
        int[] m = new int[len30];
        e[0] = 1;
        toBase30Words(bits, x, 0, g, 0);
        toBase30Words(bits, modulus, 0, m, 0);
        System.arraycopy(m, 0, f, 0, len30);
        int modulusInverse = inverseModWord(m[0]);
        int maxDivsteps = estimateIterations(bits);
        int zeta = 0;
        for (int divsteps = 0; divsteps < maxDivsteps; divsteps += 30) {
            zeta = extendedGcdStep(zeta, f[0], g[0], matrix);
            montgomeryStep(len30, d, e, matrix, modulusInverse, m);
            montgomeryFinish(len30, f, g, matrix);
        }
        int signF = f[len30 - 1] >> 31;
        addSmall(len30, signF, f);
        modSubtract(len30, signF, d, m);
        // result is written even when no inverse exists; only the return value tells, non-zero
        // when f is 1 and g is 0.
        reduceToWords(bits, d, 0, result, 0);
        return BigIntUtil.equalTo(len30, f, 1) & BigIntUtil.equalToZero(len30, g);
    }

    /**
     * Random value below the given bound.
     */
    public static int[] randomBelow(int[] bound) {
        int length = bound.length;
        Random random = new SecureRandom();
        int[] value = BigIntUtil.create(length);
        int last = length - 1;
        int top = bound[last];
        // The shifts copy the highest set bit of the bound's top word into every lower bit, so
        // 0x00012345 gives 0x0001ffff and no candidate top word is longer than the bound's.
        int mask1 = top | top >>> 1;
        int mask2 = mask1 | mask1 >>> 2;
        int mask3 = mask2 | mask2 >>> 4;
        int mask4 = mask3 | mask3 >>> 8;
        int mask = mask4 | mask4 >>> 16;
        do {
            for (int idx = 0; idx != length; idx++) {
                value[idx] = random.nextInt();
            }
            value[last] &= mask;
        } while (BigIntUtil.greaterOrEqual(length, value, bound));
        return value;
    }

    /**
     * Applies the transition matrix to d and e, keeping them reduced by the modulus.
     */
    public static void montgomeryStep(int len30, int[] d, int[] e, int[] matrix, int modulusInverse, int[] modulus) {
        int u = matrix[0];
        int v = matrix[1];
        int q = matrix[2];
        int r = matrix[3];
        int last = len30 - 1;
        int signD = d[last] >> 31;
        int signE = e[last] >> 31;
        int md = (u & signD) + (v & signE);
        int me = (signD & q) + (signE & r);
        int m0 = modulus[0];
        int d0 = d[0];
        int e0 = e[0];
        long longU = u;
        long longD = d0;
        long longV = v;
        long longE = e0;
        long sumD = longU * longD + longV * longE;
        long longQ = q;
        long longR = r;
        long sumE = longD * longQ + longE * longR;
        long longM = m0;
        // adjust is congruent to -sum * modulusInverse mod 2^30, so sum + m0 * adjust has zero low
        // 30 bits and the shift by 30 drops nothing. The loop writes each result one limb lower,
        // which divides by 2^30.
        long adjustD = md - ((int) sumD * modulusInverse + md & 0x3fffffff);
        long adjustE = me - ((int) sumE * modulusInverse + me & 0x3fffffff);
        long carryE = sumE + longM * adjustE >> 30;
        long carryD = sumD + longM * adjustD >> 30;
        for (int idx = 1; idx < len30; idx++) {
            long di = d[idx];
            long ei = e[idx];
            long mi = modulus[idx];
            long nextD = carryD + (longU * di + longV * ei + mi * adjustD);
            long nextE = carryE + (di * longQ + ei * longR + mi * adjustE);
            int prev = idx - 1;
            d[prev] = (int) nextD & 0x3fffffff;
            carryD = nextD >> 30;
            e[prev] = (int) nextE & 0x3fffffff;
            carryE = nextE >> 30;
        }
        d[last] = (int) carryD;
        e[last] = (int) carryE;
    }

    /**
     * Applies the transition matrix to f and g and divides them by 2^30.
     */
    public static void montgomeryFinish(int len30, int[] f, int[] g, int[] matrix) {
        int u = matrix[0];
        int v = matrix[1];
        int q = matrix[2];
        int r = matrix[3];
        int f0 = f[0];
        int g0 = g[0];
        long longU = u;
        long longF = f0;
        long longV = v;
        long longG = g0;
        long longQ = q;
        long longR = r;
        // Only the carry of the low limb is kept. As in montgomeryStep, every output moves down
        // one limb, so f and g are divided by 2^30.
        long carryF = longU * longF + longV * longG >> 30;
        long carryG = longF * longQ + longG * longR >> 30;
        for (int idx = 1; idx < len30; idx++) {
            long fi = f[idx];
            long gi = g[idx];
            long nextF = carryF + (longU * fi + longV * gi);
            long nextG = carryG + (fi * longQ + gi * longR);
            int prev = idx - 1;
            f[prev] = (int) nextF & 0x3fffffff;
            carryF = nextF >> 30;
            g[prev] = 0x3fffffff & (int) nextG;
            carryG = nextG >> 30;
        }
        int last = len30 - 1;
        f[last] = (int) carryF;
        g[last] = (int) carryG;
    }
}
