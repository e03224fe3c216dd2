/*
 * Adds and doubles points on a prime-field curve in Jacobian coordinates, where (X, Y, Z) stands
 * for (X/Z², Y/Z³). Arithmetic runs on int arrays through PrimeField and NatMath, and scratch
 * arrays are reused as outputs, so the order of the steps matters.
 */
package com.zaldator.m18mobile;

public class PrimeCurvePoint extends ECPoint3.AbstractFpPoint {
    /**
     * @param curve The curve to use.
     * @param x     x co-ordinate.
     * @param y     y co-ordinate.
     */
    public PrimeCurvePoint(ECCurve curve, ECFieldElement2 x, ECFieldElement2 y) {
        super(curve, x, y);
    }

    public PrimeCurvePoint(ECCurve curve, ECFieldElement2 x, ECFieldElement2 y,
                           ECFieldElement2[] zs) {
        super(curve, x, y, zs);
    }

    @Override
    public ECPoint3 addPoint(ECPoint3 b) {
        if (isInfinity()) {
            return b;
        }
        if (b.isInfinity()) {
            return this;
        }
        if (this == b) {
            return twice();
        }

        ECCurve curve = getCurve();

        PrimeFieldElement X1 = (PrimeFieldElement) this.x;
        PrimeFieldElement Y1 = (PrimeFieldElement) this.y;
        PrimeFieldElement X2 = (PrimeFieldElement) b.getRawXCoord();
        PrimeFieldElement Y2 = (PrimeFieldElement) b.getRawYCoord();

        PrimeFieldElement Z1 = (PrimeFieldElement) this.zs[0];
        PrimeFieldElement Z2 = (PrimeFieldElement) b.getZCoord(0);

        int[] tt1 = NatMath.createExt();
        int[] t2 = NatMath.create();
        int[] t3 = NatMath.create();
        int[] t4 = NatMath.create();

        boolean Z1IsOne = Z1.isOne();
        int[] U2, S2;
        if (Z1IsOne) {
            U2 = X2.x;
            S2 = Y2.x;
        } else {
            // U2 = Z1²·X2 and S2 = Z1³·Y2 bring b onto the same Z scale as this point.
            S2 = t3;
            PrimeField.square(Z1.x, S2);

            U2 = t2;
            PrimeField.multiply(S2, X2.x, U2);

            PrimeField.multiply(S2, Z1.x, S2);
            PrimeField.multiply(S2, Y2.x, S2);
        }

        boolean Z2IsOne = Z2.isOne();
        int[] U1, S1;
        if (Z2IsOne) {
            U1 = X1.x;
            S1 = Y1.x;
        } else {
            S1 = t4;
            PrimeField.square(Z2.x, S1);

            // U1 may live in tt1, so it has to be consumed before the wide product below
            // overwrites tt1.
            U1 = tt1;
            PrimeField.multiply(S1, X1.x, U1);

            PrimeField.multiply(S1, Z2.x, S1);
            PrimeField.multiply(S1, Y1.x, S1);
        }

        int[] H = NatMath.create();
        PrimeField.subtract(U1, U2, H);

        // R reuses t2, which may hold U2; H has already read U2 by this point.
        int[] R = t2;
        PrimeField.subtract(S1, S2, R);

        if (NatMath.isZero(H)) {
            if (NatMath.isZero(R)) {
                // this == b, i.e. this must be doubled
                return twice();
            }

            // this == -b, i.e. the result is the point at infinity
            return curve.getInfinity();
        }

        PrimeField.square(H, t3);

        int[] G = NatMath.create();
        PrimeField.multiply(t3, H, G);

        PrimeField.multiply(t3, U1, t3);

        // G becomes −H³ and tt1 gets S1·(−H³), left unreduced; then G = 2·H²·U1 − H³.
        PrimeField.negate(G, G);

        NatMath.mul(S1, G, tt1);

        PrimeField.reduce32(NatMath.addBothTo(t3, t3, G), G);

        // X3 = R² − G, built in t4, whose S1 value the wide product has already read.
        PrimeFieldElement X3 = new PrimeFieldElement(t4);
        PrimeField.square(R, X3.x);
        PrimeField.subtract(X3.x, G, X3.x);

        PrimeFieldElement Y3 = new PrimeFieldElement(G);
        // H and R here are U1 − U2 and S1 − S2, the negatives of the usual form, so Y3 and Z3 both
        // come out negated; (X, −Y, −Z) is the same point.
        PrimeField.subtract(t3, X3.x, Y3.x);
        PrimeField.multiplyAddToExt(Y3.x, R, tt1);
        PrimeField.reduce(tt1, Y3.x);

        PrimeFieldElement Z3 = new PrimeFieldElement(H);
        if (!Z1IsOne) {
            PrimeField.multiply(Z3.x, Z1.x, Z3.x);
        }
        if (!Z2IsOne) {
            PrimeField.multiply(Z3.x, Z2.x, Z3.x);
        }

        ECFieldElement2[] zs = new ECFieldElement2[]{Z3};

        return new PrimeCurvePoint(curve, X3, Y3, zs);
    }

    @Override
    public ECPoint3 negate() {
        // Only Y flips sign; X and the Z array are shared with this point.
        return isInfinity() ? this
                : new PrimeCurvePoint(curve, x, y.negate(), zs);
    }

    @Override
    public ECPoint3 twice() {
        if (isInfinity()) {
            return this;
        }

        ECCurve curve = getCurve();

        PrimeFieldElement Y1 = (PrimeFieldElement) this.y;
        // A zero Y gives a vertical tangent, so doubling yields infinity.
        if (Y1.isZero()) {
            return curve.getInfinity();
        }

        PrimeFieldElement X1 = (PrimeFieldElement) this.x;
        PrimeFieldElement Z1 = (PrimeFieldElement) this.zs[0];

        int[] t1 = NatMath.create();
        int[] t2 = NatMath.create();

        int[] Y1Squared = NatMath.create();
        PrimeField.square(Y1.x, Y1Squared);

        int[] T = NatMath.create();
        PrimeField.square(Y1Squared, T);

        boolean Z1IsOne = Z1.isOne();
        int[] Z1Squared;
        if (Z1IsOne) {
            Z1Squared = Z1.x;
        } else {
            Z1Squared = t2;
            PrimeField.square(Z1.x, Z1Squared);
        }

        // M = 3(X1 − Z1²)(X1 + Z1²), which equals 3X1² + a·Z1⁴ only when the curve coefficient a
        // is −3.
        PrimeField.subtract(X1.x, Z1Squared, t1);

        int[] M = t2;
        PrimeField.add(X1.x, Z1Squared, M);
        PrimeField.multiply(M, t1, M);
        PrimeField.reduce32(NatMath.addBothTo(M, M, M), M);

        int[] S = Y1Squared;
        PrimeField.multiply(Y1Squared, X1.x, S);
        // S = 4·X1·Y1² by a two-bit shift, and t1 below is 8·Y1⁴ by a three-bit shift, with
        // reduce32 folding the carry back into the field.
        PrimeField.reduce32(BigIntUtil.shiftUpBits(5, S, 2, 0), S);

        PrimeField.reduce32(BigIntUtil.shiftUpBitsTo(5, T, 3, 0, t1), t1);

        PrimeFieldElement X3 = new PrimeFieldElement(T);
        PrimeField.square(M, X3.x);
        PrimeField.subtract(X3.x, S, X3.x);
        PrimeField.subtract(X3.x, S, X3.x);

        PrimeFieldElement Y3 = new PrimeFieldElement(S);
        // Y3 = M(S − X3) − 8Y1⁴, and Z3 = 2·Y1·Z1.
        PrimeField.subtract(S, X3.x, Y3.x);
        PrimeField.multiply(Y3.x, M, Y3.x);
        PrimeField.subtract(Y3.x, t1, Y3.x);

        PrimeFieldElement Z3 = new PrimeFieldElement(M);
        PrimeField.twice(Y1.x, Z3.x);
        if (!Z1IsOne) {
            PrimeField.multiply(Z3.x, Z1.x, Z3.x);
        }

        return new PrimeCurvePoint(curve, X3, Y3, new ECFieldElement2[]{Z3});
    }

}
