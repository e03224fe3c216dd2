/*
 * Point type with the same layout and control flow as BinaryFieldECPoint, differing only in the
 * formulas. In a, curve.l() never enters x3. Early results use curve.m() itself rather than
 * curve.m().n(). z builds t from l1 and z1 alone, without curve.l(), and derives l3 from the
 * squared sum of l1 and x1 together with z1 squared and z1 to the fourth.
 */
package com.zaldator.m18mobile;

public class BinaryFieldECPointV2 extends ECPoint3.ECPointBase {
    public BinaryFieldECPointV2(ECCurve curve, ECFieldElement2 x, ECFieldElement2 y) {
        super(curve, x, y);
    }

    public BinaryFieldECPointV2(ECCurve curve, ECFieldElement2 x, ECFieldElement2 y, ECFieldElement2[] zs) {
        super(curve, x, y, zs);
    }

    @Override
    public ECPoint3 a(ECPoint3 other) {
        // Either operand reporting r() returns the other unchanged.
        if (r()) {
            return other;
        }
        if (other.r()) {
            return this;
        }
        ECCurve curve = h();
        ECFieldElement2 x1 = b;
        ECFieldElement2 x2 = other.l();
        // A first x meeting i() hands the work to other.a(this); if both x values meet i(), the
        // result is curve.r().
        if (x1.i()) {
            if (x2.i()) {
                return curve.r();
            }
            return other.a(this);
        }
        ECFieldElement2 l1 = c;
        ECFieldElement2 z1 = d[0];
        ECFieldElement2 l2 = other.m();
        ECFieldElement2 z2 = other.p(0);
        boolean z1IsOne = z1.h();
        ECFieldElement2 u2;
        ECFieldElement2 s2;
        // u2 and s2 are scaled by z1 and x1 and l1 by z2, skipped where h() holds. x1 is
        // overwritten, so productX1 uses the scaled value.
        if (!z1IsOne) {
            u2 = x2.j(z1);
            s2 = l2.j(z1);
        } else {
            u2 = x2;
            s2 = l2;
        }
        boolean z2IsOne = z2.h();
        ECFieldElement2 s1;
        if (!z2IsOne) {
            x1 = x1.j(z2);
            s1 = l1.j(z2);
        } else {
            s1 = l1;
        }
        ECFieldElement2 sumL = s1.a(s2);
        ECFieldElement2 sumX = x1.a(u2);
        // Matching x sums give z() when the l sums also match, and curve.r() otherwise.
        if (sumX.i()) {
            if (sumL.i()) {
                return z();
            }
            return curve.r();
        }
        ECFieldElement2 x3;
        ECFieldElement2 l3;
        ECFieldElement2 z3;
        // Unlike BinaryFieldECPoint, x3 here is formed without curve.l().
        if (x2.i()) {
            ECPoint3 normalized = v();
            ECFieldElement2 px = normalized.n();
            ECFieldElement2 py = normalized.o();
            ECFieldElement2 slope = py.a(l2).d(px);
            x3 = slope.o().a(slope).a(px);
            if (x3.i()) {
                return new BinaryFieldECPointV2(curve, x3, curve.m());
            }
            l3 = slope.j(px.a(x3)).a(x3).a(py).d(x3).a(x3);
            z3 = curve.k(ECConstants.b);
        } else {
            ECFieldElement2 sumXSquared = sumX.o();
            ECFieldElement2 productX1 = sumL.j(x1);
            ECFieldElement2 productX2 = sumL.j(u2);
            x3 = productX1.j(productX2);
            if (x3.i()) {
                return new BinaryFieldECPointV2(curve, x3, curve.m());
            }
            // z2 joins the scale only when not skipped, and z3 adds z1 on top.
            ECFieldElement2 scale = sumL.j(sumXSquared);
            if (!z2IsOne) {
                scale = scale.j(z2);
            }
            l3 = productX2.a(sumXSquared).p(scale, l1.a(z1));
            z3 = !z1IsOne ? scale.j(z1) : scale;
        }
        return new BinaryFieldECPointV2(curve, x3, l3, new ECFieldElement2[]{z3});
    }

    @Override
    public boolean g() {
        // Returns false when x meets i(); otherwise it compares s() of m() and x.
        ECFieldElement2 x = l();
        if (x.i()) {
            return false;
        }
        return m().s() != x.s();
    }

    @Override
    public ECFieldElement2 o() {
        ECFieldElement2 x = b;
        ECFieldElement2 l = c;
        // The stored l is returned for r() points and for points whose x meets i().
        if (!r() && !x.i()) {
            ECFieldElement2 y = l.a(x).j(x);
            ECFieldElement2 z = d[0];
            return !z.h() ? y.d(z) : y;
        }
        return l;
    }

    @Override
    public ECPoint3 u() {
        if (r()) {
            return this;
        }
        // u returns this for r() points or an x meeting i(); otherwise it keeps x and z and
        // replaces the second value with l.a(z).
        ECFieldElement2 x = b;
        if (x.i()) {
            return this;
        }
        ECFieldElement2 l = c;
        ECFieldElement2 z = d[0];
        return new BinaryFieldECPointV2(a, x, l.a(z), new ECFieldElement2[]{z});
    }

    @Override
    public ECPoint3 z() {
        if (r()) {
            return this;
        }
        ECCurve curve = h();
        ECFieldElement2 x1 = b;
        if (x1.i()) {
            return curve.r();
        }
        ECFieldElement2 l1 = c;
        ECFieldElement2 z1 = d[0];
        boolean z1IsOne = z1.h();
        ECFieldElement2 z1Squared;
        if (z1IsOne) {
            z1Squared = z1;
        } else {
            z1Squared = z1.o();
        }
        ECFieldElement2 t;
        // t depends only on l1 and z1, never on curve.l().
        if (z1IsOne) {
            t = l1.o().a(l1);
        } else {
            t = l1.a(z1).j(l1);
        }
        if (t.i()) {
            return new BinaryFieldECPointV2(curve, t, curve.m());
        }
        ECFieldElement2 x3 = t.o();
        ECFieldElement2 z3 = z1IsOne ? t : t.j(z1Squared);
        ECFieldElement2 sumSquared = l1.a(x1).o();
        // z1Fourth squares z1Squared again unless z1 was skipped, in which case z1 itself is
        // reused.
        ECFieldElement2 z1Fourth = !z1IsOne ? z1Squared.o() : z1;
        ECFieldElement2 l3 = sumSquared.a(t).a(z1Squared).j(sumSquared).a(z1Fourth).a(x3).a(z3);
        return new BinaryFieldECPointV2(curve, x3, l3, new ECFieldElement2[]{z3});
    }
}
