/*
 * Implements point addition, doubling and negation for an elliptic curve over a prime field, with
 * points kept in Jacobian coordinates (X, Y, Z) stored as arrays of 32-bit limbs. add brings both
 * points onto a common denominator, detects the doubling and inverse cases, and builds the sum
 * from the differences H and R; twice uses the doubling formula for curves with a = -3. All
 * arithmetic goes through Field192 and UInt192, and scratch arrays are reused across steps, so the
 * order of steps decides which values are still intact.
 */
package com.zaldator.m18mobile;

public class JacobianFpPoint extends ECPoint3.AbstractFpPoint {
    public JacobianFpPoint(ECCurve curve, ECFieldElement2 x, ECFieldElement2 y) {
        super(curve, x, y);
    }

    public JacobianFpPoint(ECCurve curve, ECFieldElement2 x, ECFieldElement2 y, ECFieldElement2[] zs) {
        super(curve, x, y, zs);
    }

    @Override
    public ECPoint3 add(ECPoint3 b) {
        // Infinity is the identity, so the other operand is returned unchanged.
        if (isInfinity()) {
            return b;
        }
        if (b.isInfinity()) {
            return this;
        }

        // The same object means doubling, where the formulas below would give H = R = 0; equal
        // points held in distinct objects are caught by the zero check further down.
        if (this == b) {
            return twice();
        }

        ECCurve curve = getCurve();

        FieldElement192 X1 = (FieldElement192) this.x, Y1 = (FieldElement192) this.y;
        FieldElement192 X2 = (FieldElement192) b.getRawXCoord(), Y2 = (FieldElement192) b.getRawYCoord();

        FieldElement192 Z1 = (FieldElement192) this.zs[0];
        FieldElement192 Z2 = (FieldElement192) b.getZCoord(0);

        final int[]
                tt1 = UInt192.createExt(),
                t2 = UInt192.create(),
                t3 = UInt192.create(),
                t4 = UInt192.create();

        // U2 = X2·Z1² and S2 = Y2·Z1³ put the second point on the first point's denominator; with
        // Z1 = 1 both are just X2 and Y2, and the multiplications are skipped.
        boolean Z1IsOne = Z1.isOne();
        int[] U2, S2;
        if (Z1IsOne) {
            U2 = X2.limbs;
            S2 = Y2.limbs;
        } else {
            S2 = t3;
            Field192.square(Z1.limbs, S2);

            U2 = t2;
            Field192.multiply(S2, X2.limbs, U2);

            // S2 reuses the Z1² buffer: multiplying in place by Z1 and then by Y2 turns Z1² into
            // Y2·Z1³.
            Field192.multiply(S2, Z1.limbs, S2);
            Field192.multiply(S2, Y2.limbs, S2);
        }

        boolean Z2IsOne = Z2.isOne();
        int[] U1, S1;
        // Mirror step giving U1 = X1·Z2² and S1 = Y1·Z2³; U1 borrows the double-width tt1, which
        // stays free until the S1·G product later overwrites it.
        if (Z2IsOne) {
            U1 = X1.limbs;
            S1 = Y1.limbs;
        } else {
            S1 = t4;
            Field192.square(Z2.limbs, S1);

            U1 = tt1;
            Field192.multiply(S1, X1.limbs, U1);

            Field192.multiply(S1, Z2.limbs, S1);
            Field192.multiply(S1, Y1.limbs, S1);
        }

        int[] H = UInt192.create();
        Field192.subtract(U1, U2, H);

        // R is written into t2, which held U2; U2 is no longer read once H has been formed.
        int[] R = t2;
        Field192.subtract(S1, S2, R);

        // H = U1 - U2 is zero only when the x coordinates match; R then tells whether the y
        // coordinates also match (same point) or are opposite (b is the negation).
        if (UInt192.isZero(H)) {
            if (UInt192.isZero(R)) {
                return twice(); // this == b, i.e. this must be doubled
            }
            // this == -b, i.e. the result is the point at infinity
            return curve.getInfinity();
        }

        // HSquared takes t3, which held S2; S2 was last read when R was formed.
        int[] HSquared = t3;
        Field192.square(H, HSquared);

        int[] G = UInt192.create();
        Field192.multiply(HSquared, H, G);

        // V = H²·U1 overwrites HSquared in place, since H² is not needed once G = H³ exists.
        int[] V = t3;
        Field192.multiply(HSquared, U1, V);

        // G is negated so that tt1 holds -S1·H³ as an unreduced double-width product; Y3 is later
        // finished by adding R·(V - X3) into it before a single reduction.
        Field192.negate(G, G);
        UInt192.mul(S1, G, tt1);

        // G becomes 2V: addBothTo returns a carry word that reduce32 folds back into the field;
        // the old -H³ value is already captured in tt1.
        Field192.reduce32(UInt192.addBothTo(V, V, G), G);

        // X3 = R² - 2V, stored in t4; t4 held S1 only when Z2 is not one, and S1 was consumed by
        // the tt1 product.
        FieldElement192 X3 = new FieldElement192(t4);
        Field192.square(R, X3.limbs);
        int[] X3it = X3.limbs;
        Field192.subtract(X3it, G, X3it);

        // Y3 = R·(V - X3) - S1·H³, written into G's array because 2V was consumed by X3.
        FieldElement192 Y3 = new FieldElement192(G);
        Field192.subtract(V, X3.limbs, Y3.limbs);
        Field192.multiplyAddToExt(Y3.limbs, R, tt1);
        int[] Y3it = Y3.limbs;
        Field192.reduce(tt1, Y3it);

        // Z3 = H·Z1·Z2, skipping each factor whose Z is one; H's array becomes Z3's storage.
        FieldElement192 Z3 = new FieldElement192(H);
        if (!Z1IsOne) {
            int[] Z3it = Z3.limbs;
            Field192.multiply(Z3it, Z1.limbs, Z3it);
        }
        if (!Z2IsOne) {
            int[] Z3it = Z3.limbs;
            Field192.multiply(Z3it, Z2.limbs, Z3it);
        }

        ECFieldElement2[] zs = {Z3};

        return new JacobianFpPoint(curve, X3, Y3, zs);
    }

    @Override
    public ECPoint3 negate() {
        if (isInfinity()) {
            return this;
        }

        // In Jacobian form the negation is (X, -Y, Z), so only Y changes and the X element and zs
        // array are shared with this point.
        return new JacobianFpPoint(this.curve, this.x, this.y.negate(), this.zs);
    }

    @Override
    public ECPoint3 twice() {
        if (isInfinity()) {
            return this;
        }

        ECCurve curve = getCurve();

        FieldElement192 Y1 = (FieldElement192) this.y;
        // Y = 0 means a vertical tangent, so the double is infinity; without this the Z3 = 2·Y1·Z1
        // below would be zero.
        if (Y1.isZero()) {
            return curve.getInfinity();
        }

        FieldElement192 X1 = (FieldElement192) this.x, Z1 = (FieldElement192) this.zs[0];

        final int[]
                t1 = UInt192.create(), t2 = UInt192.create(),
                Y1Squared = UInt192.create();

        // Y1Squared = Y1² and T = Y1⁴; T is later scaled to 8·Y1⁴ into t1.
        Field192.square(Y1.limbs, Y1Squared);
        int[] T = UInt192.create();
        Field192.square(Y1Squared, T);

        boolean Z1IsOne = Z1.isOne();
        int[] Z1Squared = Z1.limbs;
        if (!Z1IsOne) {
            Z1Squared = t2;
            Field192.square(Z1.limbs, Z1Squared);
        }

        // M = 3·(X1 - Z1²)·(X1 + Z1²) = 3·X1² - 3·Z1⁴, the slope numerator for a curve with a =
        // -3; the tripling adds M twice into itself and reduce32 folds the returned carry back in.
        Field192.subtract(X1.limbs, Z1Squared, t1);
        int[] M = t2;
        Field192.add(X1.limbs, Z1Squared, M);
        Field192.multiply(M, t1, M);
        Field192.reduce32(UInt192.addBothTo(M, M, M), M);

        // S = 4·X1·Y1²: the product overwrites Y1Squared, then a 2-bit left shift multiplies by 4,
        // with the shifted-out bits returned and reduced.
        int[] S = Y1Squared;
        Field192.multiply(Y1Squared, X1.limbs, S);
        Field192.reduce32(NatMath.shiftUpBits(6, S, 2, 0), S);

        // t1 = 8·Y1⁴ through a 3-bit shift of T into t1; the X1 - Z1² value t1 held was already
        // used for M.
        Field192.reduce32(NatMath.shiftUpBitsTo(6, T, 3, 0, t1), t1);

        // X3 = M² - 2S, subtracting S twice instead of forming 2S; it uses T's array, whose value
        // now survives in t1.
        FieldElement192 X3 = new FieldElement192(T);
        Field192.square(M, X3.limbs);
        int[] X3it = X3.limbs;
        Field192.subtract(X3it, S, X3it);
        int[] X3itb = X3.limbs;
        Field192.subtract(X3itb, S, X3itb);


        // Y3 = M·(S - X3) - 8·Y1⁴, computed in S's array.
        FieldElement192 Y3 = new FieldElement192(S);
        Field192.subtract(S, X3.limbs, Y3.limbs);
        int[] Y3it = Y3.limbs;
        Field192.multiply(Y3it, M, Y3it);
        int[] Y3itb = Y3.limbs;
        Field192.subtract(Y3itb, t1, Y3itb);

        // Z3 = 2·Y1·Z1, written into M's array since M is no longer needed.
        FieldElement192 Z3 = new FieldElement192(M);
        Field192.twice(Y1.limbs, Z3.limbs);
        if (!Z1IsOne) {
            int[] Z3it = Z3.limbs;
            Field192.multiply(Z3it, Z1.limbs, Z3it);
        }

        return new JacobianFpPoint(curve, X3, Y3, new ECFieldElement2[]{Z3});
    }
}
