/*
 * Arithmetic on six-limb integers held as 32-bit words, least significant first, with results kept
 * below fieldModulus, built on the FieldOps and BigIntUtil helpers. Each operation first computes
 * a raw result and then reduces it. When a carry leaves the six limbs, or the value reaches
 * fieldModulus, incrementLimbs folds it back, and a borrow is undone with decrementLimbs. Products
 * and squares go through a twelve-limb buffer that reduceWide folds into six limbs. randomize and
 * randomNonZero draw values below fieldModulus by rejection.
 */
package com.zaldator.m18mobile;

import java.math.BigInteger;
import java.security.SecureRandom;

public class ModularIntArithmetic {

    /**
     * The top limb of fieldModulus is -1. That is why the callers first test result[5] == -1: any
     * value with a different top limb is already smaller, and the full comparison is skipped.
     */
    public static final int[] fieldModulus = new int[] {
            -1, -1, -2, -1, -1, -1
    };

    /**
     * wideModulus and smallModulus are used only by fieldSubtract. They work on twelve limbs and
     * nine limbs respectively.
     */
    public static final int[] wideModulus = new int[] {
            1, 0, 2, 0, 1, 0, -2, -1, -3, -1, -1, -1
    };

    public static final int[] smallModulus = new int[] {
            -1, -1, -3, -1, -2, -1, 1, 0, 2
    };

    /**
     * Reduces the sum once when the six-limb addition carried out or the sum is at least
     * fieldModulus.
     */
    public static void fieldAdd(int[] a, int[] b, int[] result) {
        if (FieldOps.add(a, b, result) != 0 || (result[5] == -1 && FieldOps.greaterOrEqual(result, fieldModulus))) {
            incrementLimbs(result);
        }
    }

    public static void fieldDouble(int[] a, int[] result) {
        if (BigIntUtil.increment(6, a, result) != 0 || (result[5] == -1
                && FieldOps.greaterOrEqual(result, fieldModulus))) {
            incrementLimbs(result);
        }
    }

    /**
     * Applies at most one subtraction of fieldModulus, so a value ends reduced only if it started
     * below twice fieldModulus.
     */
    public static int[] fromBigInteger(BigInteger bigInt) {
        int[] result = FieldOps.fromBigInteger(bigInt);
        if (result[5] == -1 && FieldOps.greaterOrEqual(result, fieldModulus)) {
            FieldOps.subtractFrom(fieldModulus, result);
        }
        return result;
    }

    public static void fieldNegate(int[] a, int[] result) {
        ModularMath.checkInverseExists(fieldModulus, a, result);
    }

    /**
     * Adds one at limb 0 and one at limb 2, with carries. The callers apply it to values that
     * overflowed six limbs or reached fieldModulus. Example: if limbs[0] is 0xFFFFFFFF, it becomes
     * 0 and the carry moves into limb 1.
     */
    public static void incrementLimbs(int[] limbs) {
        long val = (1 + (limbs[0] & 0xFFFFFFFFL));
        limbs[0] = (int)val;
        val >>= 32;
        if (0 != val) {
            limbs[1] = (int)(val += (limbs[1] & 0xFFFFFFFFL));
            val >>= 32;
        }
        // Limb 2 receives its own +1 plus any carry from limb 1. A carry out of limb 2 is
        // propagated upward from limb 3 by incrementAt.
        limbs[2] = (int)(val += (1 + (limbs[2] & 0xFFFFFFFFL)));
        if (0 != (val >> 32)) {
            BigIntUtil.incrementAt(6, limbs, 3);
        }
    }

    /**
     * Returns -1 when all six limbs are zero and 0 otherwise, without a data-dependent branch.
     */
    public static int isZero(int[] x) {
        int d = 0;
        for (int i = 0; i < 6; ++i) {
            d |= x[i];
        }
        // OR-ing limbs can set the sign bit. Shifting right by one and keeping bit 0 clears the
        // sign bit and keeps d nonzero, so d - 1 is negative only for zero. Example: d = 0 gives
        // (-1) >> 31 = -1, and d = 5 gives 4 >> 31 = 0.
        d = d >>> 1 | d & 1;
        return (d - 1) >> 31;
    }

    public static void fieldMultiplyReduced(int[] a, int[] b, int[] result) {
        int[] tmp = FieldOps.createWide();
        FieldOps.multiply(a, b, tmp);
        reduceWide(tmp, result);
    }

    /**
     * By the code, this adds two twelve-limb values. When the addition carried out, or the sum
     * reached wideModulus, smallModulus is added to the low nine limbs, and a carry past them is
     * pushed on from limb 9.
     */
    public static void fieldSubtract(int[] a, int[] b, int[] result) {
        if (FieldOps.addWide(a, b, result) != 0 || (result[11] == -1
                && BigIntUtil.greaterOrEqual(12, result, wideModulus))) {
            if (BigIntUtil.addTo(smallModulus.length, smallModulus, result) != 0) {
                BigIntUtil.incrementAt(12, result, smallModulus.length);
            }
        }
    }

    /**
     * By the code, the result is fieldModulus minus a. A zero input gives fieldModulus minus
     * fieldModulus, which is 0, so the result stays below fieldModulus.
     */
    public static void fieldInverse(int[] a, int[] result) {
        if (isZero(a) != 0) {
            FieldOps.subtract(fieldModulus, fieldModulus, result);
        } else {
            FieldOps.subtract(fieldModulus, a, result);
        }
    }

    public static void randomize(SecureRandom rand, int[] result) {
        // 24 bytes fill exactly six 32-bit limbs.
        byte[] bytes = new byte[6 * 4];
        do {
            rand.nextBytes(bytes);
            ByteCodec.readInts(bytes, 0, result, 0, 6);

        } while (BigIntUtil.lessThan(6, result, fieldModulus) == 0);
    }

    public static void randomNonZero(SecureRandom rand, int[] result) {
        do {
            randomize(rand, result);
        } while (isZero(result) != 0);
    }

    /**
     * Folds the high limbs 6 to 11 into the low positions. Limbs 0–1 gain (c10 + c6, c11 + c7),
     * limbs 2–3 gain (c10 + c6 + c8, c11 + c7 + c9), and limbs 4–5 gain (c10 + c8, c11 + c9).
     * Carries are chained through cc.
     */
    public static void reduceWide(int[] c, int[] result) {
        long xx06 = c[6] & 0xFFFFFFFFL;
        long xx07 = c[7] & 0xFFFFFFFFL;
        long xx08 = c[8] & 0xFFFFFFFFL;
        long xx09 = c[9] & 0xFFFFFFFFL;
        long xx10 = c[10] & 0xFFFFFFFFL;
        long xx11 = c[11] & 0xFFFFFFFFL;

        long t0 = xx10 + xx06;
        long t1 = xx11 + xx07;

        long cc = (c[0] & 0xFFFFFFFFL) + t0;
        int z0 = (int) cc;
        cc = (cc >> 32) + ((c[1] & 0xFFFFFFFFL) + t1);
        result[1] = (int) cc;

        t0 += xx08;
        t1 += xx09;

        cc = (cc >> 32) + ((c[2] & 0xFFFFFFFFL) + t0);
        long z2 = cc & 0xFFFFFFFFL;
        cc = (cc >> 32) + ((c[3] & 0xFFFFFFFFL) + t1);
        result[3] = (int) cc;

        // Removing c6 and c7 leaves the c10 + c8 and c11 + c9 sums that are needed for limbs 4 and
        // 5.
        t0 -= xx06;
        t1 -= xx07;

        cc = (cc >> 32) + ((c[4] & 0xFFFFFFFFL) + t0);
        result[4] = (int) cc;
        cc = (cc >> 32) + ((c[5] & 0xFFFFFFFFL) + t1);
        result[5] = (int) cc;

        // fold the final carry back into limbs 0 and 2
        cc >>= 32;
        z2 += cc;

        cc += z0 & 0xFFFFFFFFL;
        result[0] = (int) cc;
        cc >>= 32;
        if (cc != 0) {
            cc += result[1] & 0xFFFFFFFFL;
            result[1] = (int) cc;
            z2 += cc >> 32;
        }
        result[2] = (int) z2;
        // A carry out of limb 2, or a value at or above fieldModulus, gets one final
        // incrementLimbs.
        if ((0 != (z2 >> 32) && BigIntUtil.incrementAt(6, result, 3) != 0) || (result[5] == -1
                && FieldOps.greaterOrEqual(result, fieldModulus))) {
            incrementLimbs(result);
        }
    }

    /**
     * Adds a at limb 0 and again at limb 2. When a is 0 it still runs the final check, which
     * reduces an input that sits at fieldModulus or above.
     */
    public static void addSmall(int a, int[] result) {
        long cc = 0;
        if (0 != a) {
            cc = 0L + (result[0] & 0xFFFFFFFFL) + (a & 0xFFFFFFFFL);
            result[0] = (int)cc;
            cc >>= 32;
            if (0 != cc) {
                cc += result[1] & 0xFFFFFFFFL;
                result[1] = (int)cc;
                cc >>= 32;
            }
            cc += (result[2] & 0xFFFFFFFFL) + (a & 0xFFFFFFFFL);
            result[2] = (int)cc;
            cc >>= 32;
        }
        if ((0 != cc && BigIntUtil.incrementAt(6, result, 3) != 0) || (result[5] == -1 &&
                FieldOps.greaterOrEqual(result, fieldModulus))) {
            incrementLimbs(result);
        }
    }

    public static void fieldSquare(int[] result, int[] output) {
        int[] tmp = FieldOps.createWide();
        FieldOps.square(result, tmp);
        reduceWide(tmp, output);
    }

    /**
     * Squares input repetition times. Example: repetition 3 gives input to the 8th power. A
     * repetition of 0 or less still squares once, because the do-loop tests the count only after
     * the first pass.
     */
    public static void fieldSquareRepeated(int[] input, int repetition, int[] output) {
        int[] tmp = FieldOps.createWide();
        FieldOps.square(input, tmp);
        do {
            reduceWide(tmp, output);
            if (--repetition > 0) {
                FieldOps.square(output, tmp);
            } else {
                break;
            }
        } while (true);
    }

    /**
     * Mirror of incrementLimbs: subtracts one at limb 0 and one at limb 2, with borrows carried
     * upward from limb 3.
     */
    public static void decrementLimbs(int[] limbs) {
        long val = -1 + (limbs[0] & 0xFFFFFFFFL);
        limbs[0] = (int)val;
        val >>= 32;
        if (0 != val) {
            limbs[1] = (int)(val += (limbs[1] & 0xFFFFFFFFL));
            val >>= 32;
        }
        limbs[2] = (int) (val += (-1 + (limbs[2] & 0xFFFFFFFFL)));
        if (0 != (val >> 32)) {
            BigIntUtil.decrementAt(6, limbs, 3);
        }
    }

    /**
     * When the six-limb subtraction borrowed, decrementLimbs corrects the wrapped result.
     */
    public static void fieldSubtractChecked(int[] a, int[] b, int[] result) {
        if (FieldOps.subtract(a, b, result) != 0) {
            decrementLimbs(result);
        }
    }

    /**
     * shiftUpBit with a carry-in of 0 doubles the input. The shifted-out bit, or a value at or
     * above fieldModulus, triggers one reduction.
     */
    public static void fieldReduceCopy(int[] input, int[] output){
        if (BigIntUtil.shiftUpBit(6, input, 0, output) != 0 || (output[5] == -1 && FieldOps.greaterOrEqual(output, fieldModulus))) {
            incrementLimbs(output);
        }
    }
}
