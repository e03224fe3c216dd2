/*
 * Implements negation, addition and doubling for curve points. The second stored coordinate is not
 * the affine y: y is rebuilt from it as (y + x)·x / z, with z kept in zs[0]. Each operation
 * returns a new FpCurvePoint, or this or b unchanged, and handles a stored x of zero apart.
 * Addition scales each side's x and stored value by the other side's z so they can be compared
 * without division, and hands over to twice() when both sums are zero.
 */
package com.zaldator.m18mobile;

public class FpCurvePoint extends ECPoint3.ECPointBase
{
    public FpCurvePoint(mv0 curve, ECFieldElement2 x, ECFieldElement2 y)
    {
        super(curve, x, y);
    }

    /**
     * Only zs[0] is read by the methods here, as the z coordinate.
     */
    public FpCurvePoint(mv0 curve, ECFieldElement2 x, ECFieldElement2 y, ECFieldElement2[] zs)
    {
        super(curve, x, y, zs);
    }

    @Override
    public ECFieldElement2 getYCoord()
    {
        ECFieldElement2 X = this.x, Y = this.y;
        // Infinity or a zero x returns the stored value as is, since the formula below multiplies
        // by x.
        if (this.isInfinity() || X.isZero())
        {
            return Y;
        }

        // The stored y becomes (y + x) * x, divided by z unless z is one
        ECFieldElement2 L = Y.add(X).multiply(X), Z = this.zs[0];
        return !Z.isOne() ? L.divide(Z) : L;
    }

    // Compares the parity of the y and x coordinates; false when x is zero
    @Override
    public boolean isNegativeCheck()
    {
        ECFieldElement2 X = this.getAffineXCoord();
        if (X.isZero())
        {
            return false;
        }

        return this.getAffineYCoord().parity() != X.parity();
    }

    @Override
    public ECPoint3 negate()
    {
        if (this.isInfinity())
        {
            return this;
        }

        ECFieldElement2 X = this.x;
        if (X.isZero())
        {
            return this;
        }

        // X and Z stay, Z is added to the second coordinate
        ECFieldElement2 Y = this.y, Z = this.zs[0];
        // By the formula in getYCoord, adding Z to the stored value adds x to the rebuilt y, while
        // x and z are shared with this point.
        return new FpCurvePoint(this.curve, X, Y.add(Z), new ECFieldElement2[]{ Z });
    }

    @Override
    public ECPoint3 add(ECPoint3 b)
    {
        if (this.isInfinity())
        {
            return b;
        }
        if (b.isInfinity())
        {
            return this;
        }

        mv0 curve = this.getCurve();

        ECFieldElement2 X1 = this.x, X2 = b.getAffineXCoord();
        if (X1.isZero())
        {
            if (X2.isZero())
            {
                return curve.r();
            }

            // With only this x zero, the call is swapped so b becomes the receiver and this point
            // lands in the X2-zero branch.
            return b.add(this);
        }

        ECFieldElement2 L1 = this.y, Z1 = this.zs[0];
        ECFieldElement2 L2 = b.getAffineYCoord(), Z2 = b.getZCoord(0);

        boolean Z1IsOne = Z1.isOne();
        // U and S are x and the stored value times the other side's z; the isOne checks skip a
        // multiplication when z is one.
        ECFieldElement2 U2 = X2, S2 = L2;
        if (!Z1IsOne)
        {
            U2 = U2.multiply(Z1);
            S2 = S2.multiply(Z1);
        }

        boolean Z2IsOne = Z2.isOne();
        ECFieldElement2 U1 = X1, S1 = L1;
        if (!Z2IsOne)
        {
            U1 = U1.multiply(Z2);
            S1 = S1.multiply(Z2);
        }

        ECFieldElement2 A = S1.add(S2);
        ECFieldElement2 B = U1.add(U2);
        // Equal scaled x with equal scaled stored values goes to twice(); equal x with different
        // stored values returns curve.r().
        if (B.isZero())
        {
            if (A.isZero())
            {
                return this.twice();
            }

            return curve.r();
        }

        ECFieldElement2 X3, L3, Z3;
        if (X2.isZero())
        {
            // The other point has x == 0: work from this point's normalized coordinates
            ECPoint3 infinity = this.normalize();
            X1 = infinity.getXCoord();
            ECFieldElement2 Y1 = infinity.getYCoord();
            ECFieldElement2 Y2 = L2;
            ECFieldElement2 L = Y1.add(Y2).divide(X1);

            // L is (Y1 + Y2) / X1, so this branch builds an affine result and takes Z3 from
            // curve.k(lv0.b).
            X3 = L.square().add(L).add(X1);
            X3 = X3.addOne();
            // A zero X3 yields a point with curve.m() as its second coordinate and no zs array.
            if (X3.isZero())
            {
                return new FpCurvePoint(curve, X3, curve.m());
            }

            L3 = L.multiply(X1.add(X3)).add(X3).add(Y1).divide(X3).add(X3);
            ECFieldElement2 One = curve.k(lv0.b);
            Z3 = One;
        }
        else
        {
            // B is squared here; X3 is (A·U1)·(A·U2), and A·B, scaled by Z2 and Z1 where they are
            // not one, becomes Z3.
            B = B.square();

            ECFieldElement2 aV = A.multiply(U1);
            ECFieldElement2 C = A.multiply(U2);

            X3 = aV.multiply(C);
            if (X3.isZero())
            {
                return new FpCurvePoint(curve, X3, curve.m());
            }

            ECFieldElement2 ABZ2 = A.multiply(B);
            if (!Z2IsOne)
            {
                ABZ2 = ABZ2.multiply(Z2);
            }

            L3 = C.add(B).square().add(ABZ2.multiply(L1.add(Z1)));

            Z3 = ABZ2;
            if (!Z1IsOne)
            {
                Z3 = Z3.multiply(Z1);
            }
        }

        return new FpCurvePoint(curve, X3, L3, new ECFieldElement2[]{ Z3 });
    }

    @Override
    public ECPoint3 twice()
    {
        if (this.isInfinity())
        {
            return this;
        }

        mv0 curve = this.getCurve();

        ECFieldElement2 X1 = this.x;
        if (X1.isZero())
        {
            // A point with X == 0 is its own additive inverse
            return curve.r();
        }

        ECFieldElement2 L1 = this.y, Z1 = this.zs[0];

        boolean Z1IsOne = Z1.isOne();
        // A is L·Z and B is Z squared, each reduced to L or Z when Z is one.
        ECFieldElement2 A = Z1IsOne ? L1 : L1.multiply(Z1);
        ECFieldElement2 B = Z1IsOne ? Z1 : Z1.square();
        ECFieldElement2 C = L1.square().add(A).add(B);
        if (C.isZero())
        {
            return new FpCurvePoint(curve, C, curve.m());
        }

        ECFieldElement2 D = C.square();
        ECFieldElement2 E = Z1IsOne ? C : C.multiply(B);
        ECFieldElement2 G = L1.add(X1).square();

        ECFieldElement2 X3 = D;

        // G is (L + X) squared, and L3 = (G + C + B)·G + X3.
        ECFieldElement2 L3 = G.add(C).add(B).multiply(G).add(X3);

        ECFieldElement2 Z3 = E;

        return new FpCurvePoint(curve, X3, L3, new ECFieldElement2[]{ Z3 });
    }
}
