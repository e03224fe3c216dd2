/*
 * Adds, doubles and negates curve points whose coordinates are Fp7FieldElement int arrays of seven
 * words, in Jacobian form (x = X/Z², y = Y/Z³), avoiding field inversions. add scales both points
 * to a common denominator, derives H and R, and returns twice or infinity when the x values
 * coincide. twice uses 3(X1² − Z1⁴) for M, the a = −3 form of the tangent slope. Scratch arrays
 * are reused from step to step, so each buffer is written only after its last read, and the call
 * order must be kept.
 */
package com.zaldator.m18mobile;

/**
 * Point in Jacobian coordinates over a prime field whose elements are held in 7 words.
 */
public class ProjectiveEcPointFp7 extends ECPoint3.AbstractFpPoint {
    public ProjectiveEcPointFp7(ECCurve curve, ECFieldElement2 x, ECFieldElement2 y) {
        super(curve, x, y);
    }

    public ProjectiveEcPointFp7(ECCurve curve, ECFieldElement2 x, ECFieldElement2 y, ECFieldElement2[] zs) {
        super(curve, x, y, zs);
    }

    @Override
    public ECPoint3 add(ECPoint3 b) {
        // Adding infinity returns the other point as is.
        if (this.isInfinity()) {
            return b;
        }
        if (b.isInfinity()) {
            return this;
        }

        // Only identical objects are caught here. Distinct equal points are detected later by H
        // and R both being zero.
        if (this == b) {
            return twice();
        }

        final ECCurve curve = this.getCurve();

        final Fp7FieldElement X1 = (Fp7FieldElement) this.x, Y1 = (Fp7FieldElement) y;

        final Fp7FieldElement X2 = (Fp7FieldElement) b.getXCoord(), Y2 = (Fp7FieldElement) b.getYCoord();

        final Fp7FieldElement Zs1 = (Fp7FieldElement) zs[0],
                Zs2 = (Fp7FieldElement) b.getZCoord(0);

        // tempA is double width to hold the unreduced product S1 × (−H³). The rest are seven-word
        // values.
        int[] tempA = NatUtil7.createExt();
        int[] tempB = NatUtil7.create();
        int[] tempC = NatUtil7.create();
        int[] tempD = NatUtil7.create();

        // U2 = X2 * Z1^2, S2 = Y2 * Z1^3
        final boolean Z1IsOne = Zs1.isOne();
        final int[] U2;
        final int[] S2;

        // When Z1 is one, the second point's arrays serve directly as U2 and S2 and are never
        // written.
        if (Z1IsOne) {
            U2 = X2.x;
            S2 = Y2.x;
        } else {
            // tempC goes from Z1² to Z1³ while tempB receives U2.
            Fp7Arithmetic.square(Zs1.x, tempC);
            Fp7Arithmetic.multiply(tempC, X2.x, tempB);
            Fp7Arithmetic.multiply(tempC, Zs1.x, tempC);
            Fp7Arithmetic.multiply(tempC, Y2.x, tempC);
            U2 = tempB;
            S2 = tempC;
        }

        // U1 = X1 * Z2^2, S1 = Y1 * Z2^3
        final boolean Z2IsOne = Zs2.isOne();
        final int[] U1;
        final int[] S1;
        if (Z2IsOne) {
            U1 = X1.x;
            S1 = Y1.x;
        } else {
            // tempD goes from Z2² to Z2³, and tempA receives U1. tempA is overwritten with S1 ×
            // (−H³) only after U1's last read.
            Fp7Arithmetic.square(Zs2.x, tempD);
            Fp7Arithmetic.multiply(tempD, X1.x, tempA);
            Fp7Arithmetic.multiply(tempD, Zs2.x, tempD);
            Fp7Arithmetic.multiply(tempD, Y1.x, tempD);
            U1 = tempA;
            S1 = tempD;
        }

        // H = U1 - U2, R = S1 - S2 (R kept in tempB)
        int[] H = NatUtil7.create();
        Fp7Arithmetic.subtract(U1, U2, H);
        Fp7Arithmetic.subtract(S1, S2, tempB);

        // Equal x values mean either the same point, when R is also zero, which is doubled, or
        // inverse points, whose sum is infinity.
        if (NatUtil7.isZero(H)) {
            if (NatUtil7.isZero(tempB)) {
                return this.twice();
            }
            return curve.getInfinity();
        }

        // tempC = H², G = H³, then tempC is overwritten with V = U1 × H².
        Fp7Arithmetic.square(H, tempC);
        int[] G = NatUtil7.create();
        Fp7Arithmetic.multiply(tempC, H, G);
        Fp7Arithmetic.multiply(tempC, U1, tempC);
        // Negating G lets S1 × (−H³) go into tempA, to which the (V − X3) × R term is added
        // afterwards.
        Fp7Arithmetic.negate(G, G);
        NatUtil7.mul(S1, G, tempA);
        // G becomes V + V + (−H³) = 2V − H³. reduce32 absorbs the carry word that addBothTo
        // returns.
        Fp7Arithmetic.reduce32(NatUtil7.addBothTo(tempC, tempC, G), G);

        // X3 = R² − G, in tempD's storage, which became free once S1 was multiplied into tempA.
        final Fp7FieldElement X3 = new Fp7FieldElement(tempD);
        Fp7Arithmetic.square(tempB, X3.x);
        Fp7Arithmetic.subtract(X3.x, G, X3.x);

        // Y3 takes over G's array, and its product with R is added into the wide tempA before a
        // single reduction.
        final Fp7FieldElement Y3 = new Fp7FieldElement(G);
        Fp7Arithmetic.subtract(tempC, X3.x, Y3.x);
        Fp7Arithmetic.multiplyAddToExt(Y3.x, tempB, tempA);
        Fp7Arithmetic.reduce(tempA, Y3.x);

        // Z3 = H × Z1 × Z2, multiplying only by those Z values that are not one.
        final Fp7FieldElement W3P = new Fp7FieldElement(H);
        if (!Z1IsOne) {
            Fp7Arithmetic.multiply(W3P.x, Zs1.x, W3P.x);
        }
        if (!Z2IsOne) {
            Fp7Arithmetic.multiply(W3P.x, Zs2.x, W3P.x);
        }

        ECFieldElement2[] zs = new ECFieldElement2[1];
        zs[0] = W3P;
        return new ProjectiveEcPointFp7(curve, X3, Y3, zs);
    }


    @Override
    public ECPoint3 negate() {
        // Negating a Jacobian point changes Y only. X and Z are passed along.
        if (this.isInfinity()) {
            return this;
        }

        return new ProjectiveEcPointFp7(this.curve, x, y.negate(), zs);
    }


    @Override
    public ECPoint3 twice() {
        if (this.isInfinity()) {
            return this;
        }

        ECCurve curve = this.getCurve();
        Fp7FieldElement Y1 = (Fp7FieldElement) y;
        // Y equal to zero means the tangent is vertical, so doubling gives infinity.
        if (Y1.isZero()) {
            return curve.getInfinity();
        }

        final Fp7FieldElement X1 = (Fp7FieldElement) this.x, Z1 = (Fp7FieldElement) zs[0];

        int[] t1 = NatUtil7.create();
        int[] M = NatUtil7.create();
        int[] S = NatUtil7.create();

        // S = Y1^2, T = Y1^4
        Fp7Arithmetic.square(Y1.x, S);
        int[] T = NatUtil7.create();
        Fp7Arithmetic.square(S, T);

        // M temporarily holds Z1² when Z1 is not one and is overwritten only after both reads
        // below.
        final boolean Z1IsOne = Z1.isOne();
        int[] Z1Squared = Z1.x;
        if (!Z1IsOne) {
            Fp7Arithmetic.square(Z1Squared, M);
            Z1Squared = M;
        }

        // M = 3 * (X1 - Z1^2) * (X1 + Z1^2)
        Fp7Arithmetic.subtract(X1.x, Z1Squared, t1);
        Fp7Arithmetic.add(X1.x, Z1Squared, M);
        Fp7Arithmetic.multiply(M, t1, M);
        // Adding M to itself twice triples it, and the overflow word is reduced back in.
        Fp7Arithmetic.reduce32(NatUtil7.addBothTo(M, M, M), M);

        // S = 4 * X1 * Y1^2, t1 = 8 * Y1^4
        Fp7Arithmetic.multiply(S, X1.x, S);
        // The 7 gives the word count. Shifting by 2 bits makes 4·X1·Y1², and the bits shifted out
        // are reduced.
        Fp7Arithmetic.reduce32(Nat4Util.shiftUpBits(7, S, 2, 0), S);
        Fp7Arithmetic.reduce32(Nat4Util.shiftUpBitsInto(7, T, 3, 0, t1), t1);

        // X3 = M² − 2S reuses T's array now that 8Y1⁴ is in t1.
        final Fp7FieldElement X3 = new Fp7FieldElement(T);
        Fp7Arithmetic.square(M, X3.x);
        Fp7Arithmetic.subtract(X3.x, S, X3.x);
        Fp7Arithmetic.subtract(X3.x, S, X3.x);

        // Y3 = M(S − X3) − 8Y1⁴, overwriting S after its last read.
        final Fp7FieldElement Y3 = new Fp7FieldElement(S);
        Fp7Arithmetic.subtract(S, X3.x, Y3.x);
        Fp7Arithmetic.multiply(Y3.x, M, Y3.x);
        Fp7Arithmetic.subtract(Y3.x, t1, Y3.x);

        // Z3 = 2·Y1·Z1 reuses M after Y3 has read it.
        final Fp7FieldElement Z3 = new Fp7FieldElement(M);
        Fp7Arithmetic.twice(Y1.x, Z3.x);
        if (!Z1IsOne) {
            Fp7Arithmetic.multiply(Z3.x, Z1.x, Z3.x);
        }

        ECFieldElement2[] zs = new ECFieldElement2[1];
        zs[0] = Z3;
        return new ProjectiveEcPointFp7(curve, X3, Y3, zs);
    }

}
