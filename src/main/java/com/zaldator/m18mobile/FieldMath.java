/*
 * Works on 6-word halves of 12-word int arrays and writes the result into z. multiply adds the low
 * and high half products into z and folds the overlapping words together while it tracks carries.
 * It then computes the two halves' differences and adds their product at offset 6, choosing
 * multiplyAdd or multiplyAddPlain by whether the two halfDiff results differ. The accumulated
 * carry is finally propagated from word 18 of the 24-word result. square follows the same steps
 * with squarings, and always uses multiplyAddPlain for the middle term.
 */
package com.zaldator.m18mobile;

// Karatsuba-style multiplication and squaring of 12-word values, combined from their 6-word halves.
public abstract class FieldMath {

    public static void multiply(int[] x, int[] y, int[] z) {
        FieldOps.add(x, y, z);

        FieldOps.addScaled(x, 6, y, 6, z, 12);
        int c = FieldOps.addCarry(z, 6, z, 12);

        int c12 = c + FieldOps.addWithCarry(z, 0, z, 6, 0);
        c += FieldOps.addWithCarry(z, 18, z, 12, c12);

        int[] ptA = FieldOps.newTemp();
        int[] ptB = FieldOps.newTemp();
        int u = FieldOps.halfDiff(x, 6, x, 0, ptA, 0);
        int v = FieldOps.halfDiff(y, 6, y, 0, ptB, 0);
        int w = u != v ? 1 : 0;
        int[] ptC = FieldOps.newBuffer();
        FieldOps.add(ptA, ptB, ptC);
        c += w != 0 ? BigIntUtil.multiplyAdd(12, ptC, 0, z, 6) : BigIntUtil.multiplyAddPlain(12, ptC, 0, z, 6);
        BigIntUtil.reduce(24, c, z, 18);
    }

    public static void square(int[] x, int[] z) {
        FieldOps.squareInto(x, z);

        FieldOps.squareScaled(x, 6, z, 12);
        int c = FieldOps.addCarry(z, 6, z, 12);
        int c12 = c + FieldOps.addWithCarry(z, 0, z, 6, 0);
        c += FieldOps.addWithCarry(z, 18, z, 12, c12);

        int[] ptA = FieldOps.newTemp();
        FieldOps.halfDiff(x, 6, x, 0, ptA, 0);
        int[] ptB = FieldOps.newBuffer();
        FieldOps.squareInto(ptA, ptB);
        c += BigIntUtil.multiplyAddPlain(12, ptB, 0, z, 6);
        BigIntUtil.reduce(24, c, z, 18);
    }
}
