/*
 * Helpers for numbers held as seven 64-bit limbs in a long array, with a fourteen-limb wide form;
 * limb 0 is least significant, as toBigInteger shows.
 */
package com.zaldator.m18mobile;

import java.math.BigInteger;

public abstract class Field448 {

    public static void copy(long[] x, long[] z) {
        z[0] = x[0];
        z[1] = x[1];
        z[2] = x[2];
        z[3] = x[3];
        z[4] = x[4];
        z[5] = x[5];
        z[6] = x[6];
    }

    public static long[] create() {
        return new long[7];
    }

    public static long[] createWide() {
        return new long[14];
    }

    public static boolean equal(long[] x, long[] y) {
        for (int i = 6; i >= 0; --i) {
            if (x[i] != y[i]) {
                return false;
            }
        }
        return true;
    }

    public static boolean isOne(long[] x) {
        // Only the limb pattern 1, 0, 0, 0, 0, 0, 0 counts as one.
        if (x[0] != 1) return false;
        for (int i = 1; i < 7; ++i) {
            if (x[i] != 0) return false;
        }
        return true;
    }

    public static boolean isZero(long[] x) {
        for (int i = 0; i < 7; ++i) {
            if (x[i] != 0) return false;
        }
        return true;
    }

    public static BigInteger toBigInteger(long[] x) {
        byte[] bs = new byte[8 * 7];
        for (int i = 0; i < 7; ++i) {
            long x_i = x[i];
            if (x_i != 0L) {
                // Limb i lands at byte offset (6 - i) * 8, so limb 6 fills bytes 0 to 7 and limb 0
                // fills bytes 48 to 55. Zero limbs are skipped because the array starts zeroed,
                // and signum 1 reads all 56 bytes as unsigned.
                ByteCodec.writeLongBigEndian(x_i, bs, (6 - i) << 3);
            }
        }
        return new BigInteger(1, bs);
    }
}
