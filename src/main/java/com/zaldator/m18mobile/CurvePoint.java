/*
 * Overrides five operations of vv0.b for points stored as coordinates b and c plus a one-element
 * array d whose entry is a third coordinate. None of these methods modifies this point; each
 * non-trivial result is a new CurvePoint. Calls through j on a third coordinate are skipped
 * whenever that coordinate satisfies h(). Results whose new x satisfies i() are built from
 * curve.m().n() with the two-coordinate constructor.
 */
package com.zaldator.m18mobile;

public class CurvePoint
        extends vv0.b {

    public CurvePoint(mv0 curve, ov0 x, ov0 y) {
        super(curve, x, y);
    }

    public CurvePoint(mv0 curve, ov0 x, ov0 y, ov0[] zs) {
        super(curve, x, y, zs);
    }

    @Override
    public vv0 a(vv0 other) {
        if (r()) {
            return other;
        }
        if (other.r()) {
            return this;
        }
        mv0 curve = h();
        ov0 x1 = b;
        ov0 x2 = other.l();
        if (x1.i()) {
            // If only this x satisfies i(), the call is swapped to other.a(this), which then takes
            // the x2.i() branch below.
            return x2.i() ? curve.r() : other.a(this);
        }
        ov0 y1 = c;
        ov0 z1 = d[0];
        ov0 y2 = other.m();
        ov0 z2 = other.p(0);
        boolean z1IsOne = z1.h();
        ov0 u2 = x2;
        ov0 s2 = y2;
        // Each side's coordinates pass through j with the other side's third coordinate, skipped
        // when that coordinate satisfies h().
        if (!z1IsOne) {
            u2 = x2.j(z1);
            s2 = y2.j(z1);
        }
        boolean z2IsOne = z2.h();
        ov0 u1 = x1;
        ov0 s1 = y1;
        if (!z2IsOne) {
            u1 = x1.j(z2);
            s1 = y1.j(z2);
        }
        ov0 sumX = u1.a(u2);
        ov0 sumY = s1.a(s2);
        if (sumX.i()) {
            // When sumY also satisfies i(), the work is handed to z() on this point alone;
            // otherwise the result is curve.r().
            return sumY.i() ? this.z() : curve.r();
        }
        ov0 x3;
        ov0 y3;
        ov0 z3;
        if (x2.i()) {
            // the other point has x = 0: combine it with the normalized form of this point
            vv0 normalized = this.v();
            ov0 nx = normalized.n();
            ov0 ny = normalized.o();
            ov0 slope = ny.a(y2).d(nx);
            x3 = slope.o().a(slope).a(nx).a(curve.l());
            if (x3.i()) {
                return new CurvePoint(curve, x3, curve.m().n());
            }
            y3 = slope.j(nx.a(x3))
                    .a(x3)
                    .a(ny)
                    .d(x3)
                    .a(x3);
            z3 = curve.k(lv0.b);
        } else {
            ov0 sumXSquared = sumX.o();
            ov0 t1 = sumY.j(u1);
            ov0 t2 = sumY.j(u2);
            x3 = t1.j(t2);
            if (x3.i()) {
                return new CurvePoint(curve, x3, curve.m().n());
            }
            ov0 t3 = sumY.j(sumXSquared);
            if (!z2IsOne) {
                t3 = t3.j(z2);
            }
            y3 = t2.a(sumXSquared).p(t3, y1.a(z1));
            z3 = t3;
            if (!z1IsOne) {
                z3 = t3.j(z1);
            }
        }
        return new CurvePoint(curve, x3, y3, new ov0[]{z3});
    }

    @Override
    public boolean g() {
        ov0 x = l();
        if (x.i()) {
            return false;
        }
        // True only when the s() values of m() and l() differ; a point whose x satisfies i()
        // always gives false.
        return m().s() != x.s();
    }

    @Override
    public ov0 o() {
        ov0 x = b;
        ov0 y = this.c;
        if (this.r() || x.i()) {
            return y;
        }
        ov0 z = y.a(x).j(x);
        ov0 zz = d[0];
        // d is applied with the third coordinate only when it fails h().
        if (!zz.h()) {
            z = z.d(zz);
        }
        return z;
    }

    @Override
    public vv0 u() {
        if (r()) return this;
        ov0 x = b;
        if (x.i()) return this;

        ov0 y = c;
        ov0 z = d[0];
        // Keeps x and the third coordinate and replaces y with y.a(z).
        return new CurvePoint(a, x, y.a(z), new ov0[]{z});
    }

    @Override
    public vv0 z() {
        if (r()) return this;
        mv0 curve = h();
        ov0 x1 = b;
        if (x1.i()) return curve.r();

        ov0 y1 = c;
        ov0 z1 = d[0];

        // The z1IsOne flag selects the unscaled operand in each step, which avoids j and o calls
        // on the third coordinate.
        boolean z1IsOne = z1.h();

        ov0 t1 = z1IsOne ? y1          : y1.j(z1);
        ov0 t2 = z1IsOne ? z1          : z1.o();
        ov0 a4 = curve.l();
        ov0 t3 = z1IsOne ? a4     : a4.j(t2);
        ov0 y1Squared = y1.o();
        ov0 t4 = y1Squared.a(t1).a(t3);
        if (t4.i()) return new CurvePoint(curve, t4, curve.m().n());

        ov0 t4Squared = t4.o();
        ov0 t5 = z1IsOne ? t4               : t4.j(t2);
        ov0 t7 = (z1IsOne ? x1 : x1.j(z1)).p(t4, t1).a(t4Squared).a(t5);

        return new CurvePoint(curve, t4Squared, t7, new ov0[]{t5});
    }
}
