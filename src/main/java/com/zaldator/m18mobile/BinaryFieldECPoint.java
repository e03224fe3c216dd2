/*
 * Point type built entirely from ECFieldElement2 operations, holding three values that the methods
 * read into locals x, l and z. a combines this point with another, and z combines the point with
 * itself. Both skip multiplications by a z value whenever its h() holds. Both end early with
 * curve.r() or a point built from curve.m().n() in degenerate cases. o derives a second coordinate
 * from x, l and z, and u builds a new point from them.
 */
package com.zaldator.m18mobile;

public class BinaryFieldECPoint extends ECPoint3.ECPointBase {
    public BinaryFieldECPoint(ECCurve curve, ECFieldElement2 x, ECFieldElement2 y) {
        super(curve, x, y);
    }

    public BinaryFieldECPoint(ECCurve curve, ECFieldElement2 x, ECFieldElement2 y, ECFieldElement2[] zs) {
        super(curve, x, y, zs);
    }

    @Override
    public ECPoint3 a(ECPoint3 other) {
        // When either operand reports r(), the other one is returned unchanged.
        if (r()) {
            return other;
        }
        if (other.r()) {
            return this;
        }
        ECCurve curve = h();
        ECFieldElement2 x1 = b;
        ECFieldElement2 x2 = other.l();
        // If this x meets i(), the work is handed to other.a(this), unless both x values do, which
        // gives curve.r().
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
        // u2 and s2 bring the other point's values onto this point's z1, and the next block brings
        // x1 and l1 onto z2. x1 is overwritten there, so productX1 sees the scaled value.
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
        // Equal scaled x values lead to z() when the l sums also match, otherwise to curve.r().
        if (sumX.i()) {
            if (sumL.i()) {
                return z();
            }
            return curve.r();
        }
        ECFieldElement2 x3;
        ECFieldElement2 l3;
        ECFieldElement2 z3;
        // When the other x meets i(), this point is normalized by v() first, curve.l() enters x3,
        // and z3 comes from curve.k(ECConstants.b) rather than from the scale values.
        if (x2.i()) {
            ECPoint3 normalized = v();
            ECFieldElement2 px = normalized.n();
            ECFieldElement2 py = normalized.o();
            ECFieldElement2 slope = py.a(l2).d(px);
            x3 = slope.o().a(slope).a(px).a(curve.l());
            if (x3.i()) {
                return new BinaryFieldECPoint(curve, x3, curve.m().n());
            }
            l3 = slope.j(px.a(x3)).a(x3).a(py).d(x3).a(x3);
            z3 = curve.k(ECConstants.b);
        } else {
            ECFieldElement2 sumXSquared = sumX.o();
            ECFieldElement2 productX1 = sumL.j(x1);
            ECFieldElement2 productX2 = sumL.j(u2);
            x3 = productX1.j(productX2);
            if (x3.i()) {
                return new BinaryFieldECPoint(curve, x3, curve.m().n());
            }
            ECFieldElement2 scale = sumL.j(sumXSquared);
            // z2 joins the scale only when it was not skipped, and z3 then adds z1, so z3 reflects
            // both inputs.
            if (!z2IsOne) {
                scale = scale.j(z2);
            }
            l3 = productX2.a(sumXSquared).p(scale, l1.a(z1));
            z3 = !z1IsOne ? scale.j(z1) : scale;
        }
        return new BinaryFieldECPoint(curve, x3, l3, new ECFieldElement2[]{z3});
    }

    @Override
    public boolean g() {
        // False whenever x meets i(); otherwise it compares s() of m() and of x.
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
        // l.a(x).j(x) is passed through d(z) unless z.h() holds; r() points and points whose x
        // meets i() return l as stored.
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
        ECFieldElement2 x = b;
        if (x.i()) {
            return this;
        }
        ECFieldElement2 l = c;
        ECFieldElement2 z = d[0];
        return new BinaryFieldECPoint(a, x, l.a(z), new ECFieldElement2[]{z});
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
        // z1IsOne lets l1z1 and z1Squared reuse l1 and z1 without calling j or o.
        boolean z1IsOne = z1.h();
        ECFieldElement2 l1z1;
        if (z1IsOne) {
            l1z1 = l1;
        } else {
            l1z1 = l1.j(z1);
        }
        ECFieldElement2 z1Squared;
        if (z1IsOne) {
            z1Squared = z1;
        } else {
            z1Squared = z1.o();
        }
        ECFieldElement2 curveA = curve.l();
        // curve.l() is brought onto z1Squared before joining t; a t meeting i() ends early, as in
        // a.
        ECFieldElement2 scaledA = !z1IsOne ? curveA.j(z1Squared) : curveA;
        ECFieldElement2 t = l1.o().a(l1z1).a(scaledA);
        if (t.i()) {
            return new BinaryFieldECPoint(curve, t, curve.m().n());
        }
        ECFieldElement2 x3 = t.o();
        ECFieldElement2 z3;
        if (z1IsOne) {
            z3 = t;
        } else {
            z3 = t.j(z1Squared);
        }
        ECFieldElement2 l3 = (!z1IsOne ? x1.j(z1) : x1).p(t, l1z1).a(x3).a(z3);
        return new BinaryFieldECPoint(curve, x3, l3, new ECFieldElement2[]{z3});
    }
}
