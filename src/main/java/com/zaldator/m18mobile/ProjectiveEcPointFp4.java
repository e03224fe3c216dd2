/*
 * Adds, doubles and negates curve points whose coordinates are Fp4FieldElement int arrays, kept in
 * Jacobian form (x = X/Z², y = Y/Z³) so no field inversion is needed. add brings both points to a
 * common denominator, computes H and R, and falls back to twice or infinity when the x values
 * match. twice computes M as 3(X1² − Z1⁴), which is the usual 3X1² + aZ1⁴ with a = −3. Scratch
 * arrays are reused between steps, so each buffer is overwritten only after its last read, and
 * reordering calls would corrupt results.
 */
package com.zaldator.m18mobile;

/**
 * Point in Jacobian coordinates over a prime field whose elements are held in 4 words.
 */
public class ProjectiveEcPointFp4 extends ECPoint3.AbstractFpPoint {
    public ProjectiveEcPointFp4(ECCurve curve, ECFieldElement2 x, ECFieldElement2 y) {
        super(curve, x, y);
    }

    public ProjectiveEcPointFp4(ECCurve curve, ECFieldElement2 x, ECFieldElement2 y, ECFieldElement2[] zs) {
        super(curve, x, y, zs);
    }

    @Override
    public ECPoint3 add(ECPoint3 b) {
        // Infinity is the identity, so the other point is returned unchanged.
        if (this.isInfinity()) {
            return b;
        }
        if (b.isInfinity()) {
            return this;
        }

        // This catches only the same object. Equal but distinct points are caught below, when both
        // H and R are zero.
        if (this == b) {
            return twice();
        }

        final ECCurve curve = this.getCurve();

        final Fp4FieldElement X1 = (Fp4FieldElement) this.x, Y1 = (Fp4FieldElement) y;

        final Fp4FieldElement X2 = (Fp4FieldElement) b.getXCoord(), Y2 = (Fp4FieldElement) b.getYCoord();

        final Fp4FieldElement Zs1 = (Fp4FieldElement) zs[0],
                Zs2 = (Fp4FieldElement) b.getZCoord(0);

        // tempA is double width because it later holds the unreduced product S1 × (−H³). The other
        // three are single width.
        int[] tempA = NatUtil256.createExt();
        int[] tempB = NatUtil256.create();
        int[] tempC = NatUtil256.create();
        int[] tempD = NatUtil256.create();

        // U2 = X2 * Z1^2, S2 = Y2 * Z1^3
        final boolean Z1IsOne = Zs1.isOne();
        final int[] U2;
        final int[] S2;

        if (Z1IsOne) {
            // With Z1 equal to one, no scaling is needed and the second point's own arrays are
            // used. They are only read from here on.
            U2 = X2.x;
            S2 = Y2.x;
        } else {
            // tempC holds Z1² and then Z1³. tempB receives U2.
            Fp4Arithmetic.square(Zs1.x, tempC);
            Fp4Arithmetic.multiply(tempC, X2.x, tempB);
            Fp4Arithmetic.multiply(tempC, Zs1.x, tempC);
            Fp4Arithmetic.multiply(tempC, Y2.x, tempC);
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
            // Mirrors the block above: tempD holds Z2² and then Z2³, and tempA receives U1 before
            // being reused for S1 × (−H³).
            Fp4Arithmetic.square(Zs2.x, tempD);
            Fp4Arithmetic.multiply(tempD, X1.x, tempA);
            Fp4Arithmetic.multiply(tempD, Zs2.x, tempD);
            Fp4Arithmetic.multiply(tempD, Y1.x, tempD);
            U1 = tempA;
            S1 = tempD;
        }

        // H = U1 - U2, R = S1 - S2 (R kept in tempB)
        int[] H = NatUtil256.create();
        Fp4Arithmetic.subtract(U1, U2, H);
        Fp4Arithmetic.subtract(S1, S2, tempB);

        // A zero H means equal x. If R is also zero the points are equal and are doubled;
        // otherwise they are inverses and sum to infinity.
        if (NatUtil256.isZero(H)) {
            if (NatUtil256.isZero(tempB)) {
                return this.twice();
            }
            return curve.getInfinity();
        }

        // tempC = H², G = H³, then tempC becomes V = U1 × H², overwriting H² after its last use.
        Fp4Arithmetic.square(H, tempC);
        int[] G = NatUtil256.create();
        Fp4Arithmetic.multiply(tempC, H, G);
        Fp4Arithmetic.multiply(tempC, U1, tempC);
        // G is negated so that S1 × (−H³) can be accumulated in tempA, where the Y3 term is added
        // later.
        Fp4Arithmetic.negate(G, G);
        NatUtil256.mul(S1, G, tempA);
        // addBothTo sums V + V + (−H³) into G, giving 2V − H³. reduce32 folds the returned
        // overflow word back into the field.
        Fp4Arithmetic.reduce32(NatUtil256.addBothTo(tempC, tempC, G), G);

        // X3 reuses tempD because S1 was last read just above. X3 = R² − (2V − H³), where H is U1
        // − U2 as computed here.
        final Fp4FieldElement X3 = new Fp4FieldElement(tempD);
        Fp4Arithmetic.square(tempB, X3.x);
        Fp4Arithmetic.subtract(X3.x, G, X3.x);

        // Y3 reuses G's array after X3 has consumed it. (V − X3) × R is added into the wide tempA
        // and reduced once.
        final Fp4FieldElement Y3 = new Fp4FieldElement(G);
        Fp4Arithmetic.subtract(tempC, X3.x, Y3.x);
        Fp4Arithmetic.multiplyAddToExt(Y3.x, tempB, tempA);
        Fp4Arithmetic.reduce(tempA, Y3.x);

        // Z3 = H × Z1 × Z2, skipping either factor that is one. H's array is reused since H is no
        // longer needed.
        final Fp4FieldElement W3P = new Fp4FieldElement(H);
        if (!Z1IsOne) {
            Fp4Arithmetic.multiply(W3P.x, Zs1.x, W3P.x);
        }
        if (!Z2IsOne) {
            Fp4Arithmetic.multiply(W3P.x, Zs2.x, W3P.x);
        }

        ECFieldElement2[] zs = new ECFieldElement2[1];
        zs[0] = W3P;
        return new ProjectiveEcPointFp4(curve, X3, Y3, zs);
    }


    @Override
    public ECPoint3 negate() {
        // Negation keeps X and Z and negates only Y.
        if (this.isInfinity()) {
            return this;
        }

        return new ProjectiveEcPointFp4(this.curve, x, y.negate(), zs);
    }


    @Override
    public ECPoint3 twice() {
        if (this.isInfinity()) {
            return this;
        }

        ECCurve curve = this.getCurve();
        Fp4FieldElement Y1 = (Fp4FieldElement) y;
        // A zero Y marks a point of order two, whose double is infinity.
        if (Y1.isZero()) {
            return curve.getInfinity();
        }

        final Fp4FieldElement X1 = (Fp4FieldElement) this.x, Z1 = (Fp4FieldElement) zs[0];

        int[] t1 = NatUtil256.create();
        int[] M = NatUtil256.create();
        int[] S = NatUtil256.create();

        // S = Y1^2, T = Y1^4
        Fp4Arithmetic.square(Y1.x, S);
        int[] T = NatUtil256.create();
        Fp4Arithmetic.square(S, T);

        // Z1² is only computed when Z1 is not one. It sits in M, which is read twice before being
        // overwritten.
        final boolean Z1IsOne = Z1.isOne();
        int[] Z1Squared = Z1.x;
        if (!Z1IsOne) {
            Fp4Arithmetic.square(Z1Squared, M);
            Z1Squared = M;
        }

        // M = 3 * (X1 - Z1^2) * (X1 + Z1^2)
        Fp4Arithmetic.subtract(X1.x, Z1Squared, t1);
        Fp4Arithmetic.add(X1.x, Z1Squared, M);
        Fp4Arithmetic.multiply(M, t1, M);
        // addBothTo(M, M, M) adds M to itself twice, tripling it, and reduce32 folds the overflow
        // back in.
        Fp4Arithmetic.reduce32(NatUtil256.addBothTo(M, M, M), M);

        // S = 4 * X1 * Y1^2, t1 = 8 * Y1^4
        Fp4Arithmetic.multiply(S, X1.x, S);
        // Shifting up by 2 bits multiplies X1·Y1² by 4. The bits shifted out are returned and
        // reduced back.
        Fp4Arithmetic.reduce32(Nat4Util.shiftUpBits(4, S, 2, 0), S);
        Fp4Arithmetic.reduce32(Nat4Util.shiftUpBitsInto(4, T, 3, 0, t1), t1);

        // X3 = M² − 2S, written into T's array because only t1 still needs Y1⁴.
        final Fp4FieldElement X3 = new Fp4FieldElement(T);
        Fp4Arithmetic.square(M, X3.x);
        Fp4Arithmetic.subtract(X3.x, S, X3.x);
        Fp4Arithmetic.subtract(X3.x, S, X3.x);

        // Y3 = M(S − X3) − 8Y1⁴, written over S after its last read.
        final Fp4FieldElement Y3 = new Fp4FieldElement(S);
        Fp4Arithmetic.subtract(S, X3.x, Y3.x);
        Fp4Arithmetic.multiply(Y3.x, M, Y3.x);
        Fp4Arithmetic.subtract(Y3.x, t1, Y3.x);

        // Z3 = 2·Y1·Z1 reuses M, which was last read for Y3.
        final Fp4FieldElement Z3 = new Fp4FieldElement(M);
        Fp4Arithmetic.twice(Y1.x, Z3.x);
        if (!Z1IsOne) {
            Fp4Arithmetic.multiply(Z3.x, Z1.x, Z3.x);
        }

        ECFieldElement2[] zs = new ECFieldElement2[1];
        zs[0] = Z3;
        return new ProjectiveEcPointFp4(curve, X3, Y3, zs);
    }

}
