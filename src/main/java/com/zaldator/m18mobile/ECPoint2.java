/*
 * Point arithmetic on a binary-field curve whose points carry X, a second coordinate L and one Z,
 * all as LongFieldElement values. add and twice deal with infinity and X-zero points first. Where
 * a Z is not one, they compute its inverse with FieldArithmetic.inv and scale coordinates by it.
 * They then combine values in long[] scratch arrays and return a new ECPoint2. getYCoord derives Y
 * from X, L and Z.
 */
package com.zaldator.m18mobile;

public class ECPoint2 extends ECPoint3.ECPointBase {

  public ECPoint2(mv0 curve, ECFieldElement2 x, ECFieldElement2 y) {
    super(curve, x, y);
  }

  public ECPoint2(mv0 curve, ECFieldElement2 x, ECFieldElement2 y, ECFieldElement2[] zs) {
    super(curve, x, y, zs);
  }

  @Override
  public ECPoint3 add(ECPoint3 other) {
    if (this.isInfinity()) {
      return other;
    }
    if (other.isInfinity()) {
      return this;
    }

    mv0 curve = this.getCurve();

    LongFieldElement X1 = (LongFieldElement) x;
    LongFieldElement X2 = (LongFieldElement) other.getXCoord();
    // When both X values are zero the sum is infinity. Otherwise the operands are swapped, so the
    // X-zero point becomes other and the X2-zero branch below handles it.
    if (X1.isZero()) {
      if (X2.isZero()) {
        return curve.getInfinity();
      }
      return other.add(this);
    }

    LongFieldElement Y1 = (LongFieldElement) this.y;
    LongFieldElement Z1 = (LongFieldElement) zs[0];
    LongFieldElement Y2 = (LongFieldElement) other.getRawYCoord();
    LongFieldElement Z2 = (LongFieldElement) other.getZCoord(0);

    long[] s1 = NatUtil.create();
    long[] s2 = NatUtil.create();
    long[] c1 = NatUtil.create();
    long[] c2 = NatUtil.create();

    long[] U1, U2, S1, S2;

    // Z1Inv is null when Z1 is one; otherwise the other point's X and L are scaled by it.
    long[] Z1Inv = Z1.isOne() ? null : FieldArithmetic.inv(Z1.x);
    if (Z1Inv == null) {
      // Z1 == 1
      U2 = X2.x;
      S2 = Y2.x;
    } else {
      FieldArithmetic.mul(X2.x, Z1Inv, s1);
      FieldArithmetic.mul(Y2.x, Z1Inv, c2);
      U2 = s1;
      S2 = c2;
    }

    long[] Z2Inv = Z2.isOne() ? null : FieldArithmetic.inv(Z2.x);
    if (Z2Inv == null) {
      // Z2 == 1
      U1 = X1.x;
      S1 = Y1.x;
    } else {
      FieldArithmetic.mul(X1.x, Z2Inv, s2);
      FieldArithmetic.mul(Y1.x, Z2Inv, c1);
      U1 = s2;
      S1 = c1;
    }

    FieldArithmetic.sub(S1, S2, c1);
    FieldArithmetic.sub(U1, U2, c2);
    // Equal X and equal L mean the same point, so doubling is used; equal X with different L gives
    // infinity.
    if (NatUtil.isZero(c2)) {
      if (NatUtil.isZero(c1)) {
        return twice();
      }
      return curve.getInfinity();
    }

    LongFieldElement X3, Y3, Z3;

    // With X2 zero the sum uses normalized coordinates: L = (Y + Y2) / X and X3 = L² + L + X + 1.
    if (X2.isZero()) {
      ECPoint3 normalized = normalize();
      LongFieldElement X = (LongFieldElement) normalized.getAffineXCoord();
      ECFieldElement2 Y = normalized.getYCoord();
      ECFieldElement2 L = Y.add(Y2).divide(X);

      X3 = (LongFieldElement) L.square().add(L).add(X).addOne();
      // A zero X3 is returned with B_SQRT as the second coordinate and no explicit Z.
      if (X3.isZero()) {
        return new ECPoint2(curve, X3, BinaryCurveParams.B_SQRT);
      }

      Y3 = (LongFieldElement) L.multiply(X.add(X3)).add(X3).add(Y).divide(X3).add(X3);

      Z3 = (LongFieldElement) curve.fromBigInteger(ECNumbers.ONE);
    } else {
      // c2 becomes the squared X difference and U1S1 the inverse of the L difference; X3 is the
      // product of U1 and U2, each scaled by that inverse.
      FieldArithmetic.square(c2, c2);

      long[] U1S1 = FieldArithmetic.inv(c1);
      FieldArithmetic.mul(U1, U1S1, s2);
      FieldArithmetic.mul(U2, U1S1, s1);
      X3 = new LongFieldElement(s2);
      FieldArithmetic.multiply(s2, s1, X3.x);

      if (X3.isZero()) {
        return new ECPoint2(curve, X3, BinaryCurveParams.B_SQRT);
      }

      Z3 = new LongFieldElement(c1);
      FieldArithmetic.mul(c2, U1S1, Z3.x);
      // Z3 is scaled by the inverse of Z2 here and by the inverse of Z1 below, each only when that
      // inverse was computed.
      if (Z2Inv != null) {
        FieldArithmetic.mul(Z3.x, Z2Inv, Z3.x);
      }

      long[] s3 = NatUtil.createExt();
      FieldArithmetic.sub(s1, c2, c2);
      FieldArithmetic.squareAddToExt(c2, s3);

      FieldArithmetic.sub(Y1.x, Z1.x, c2);
      FieldArithmetic.multiplyAddToExt(c2, Z3.x, s3);

      Y3 = new LongFieldElement(c2);
      FieldArithmetic.reduce(s3, Y3.x);
      if (Z1Inv != null) {
        FieldArithmetic.mul(Z3.x, Z1Inv, Z3.x);
      }
    }

    return new ECPoint2(curve, X3, Y3, new ECFieldElement2[]{Z3});
  }


  @Override
  public boolean isValid() {
    ECFieldElement2 X = this.getXCoord();
    if (X.isZero()) {
      return false;
    }

    ECFieldElement2 Y = this.getRawYCoord();

    return Y.testBitZero() != X.testBitZero();
  }

  @Override
  public ECFieldElement2 getYCoord() {
    ECFieldElement2 X = x, L = y;

    // Infinity and X-zero points have no derived Y, so the stored L is returned.
    if (this.isInfinity() || X.isZero()) {
      return L;
    }

    // Y = (L + X) * X, divided by Z unless Z is one
    ECFieldElement2 Y = L.add(X).multiply(X);

    ECFieldElement2 W0 = zs[0];
    if (!W0.isOne()) {
      Y = Y.divide(W0);
    }

    return Y;
  }

  @Override
  public ECPoint3 negate() {
    if (this.isInfinity()) {
      return this;
    }

    ECFieldElement2 X = x;
    if (X.isZero()) {
      return this;
    }

    ECFieldElement2 L = y;
    ECFieldElement2 W0 = zs[0];

    // Negation keeps X and Z and adds Z to L; infinity and X-zero points return themselves.
    return new ECPoint2(curve, X, L.add(W0), new ECFieldElement2[]{W0});
  }

  @Override
  public ECPoint3 twice() {
    if (this.isInfinity()) {
      return this;
    }

    mv0 curve = this.getCurve();
    LongFieldElement X1 = (LongFieldElement) x;
    if (X1.isZero()) {
      return curve.getInfinity();
    }

    LongFieldElement Y1 = (LongFieldElement) this.y;
    LongFieldElement Z1 = (LongFieldElement) zs[0];

    long[] U1 = NatUtil.create();
    long[] U2 = NatUtil.create();

    // X1Inv holds the inverse of Z1, or null when Z1 is one. S1 and U are then L1 and Z1;
    // otherwise they are L1 times that inverse and Z1 squared.
    long[] X1Inv = Z1.isOne() ? null : FieldArithmetic.inv(Z1.x);

    long[] S1, U;
    if (X1Inv == null) {
      S1 = Y1.x;
      U = Z1.x;
    } else {
      FieldArithmetic.mul(Y1.x, X1Inv, U1);
      FieldArithmetic.square(Z1.x, U2);
      S1 = U1;
      U = U2;
    }

    long[] Z3 = NatUtil.create();
    FieldArithmetic.square(Y1.x, Z3);
    FieldArithmetic.addBothTo(S1, U, Z3);

    if (NatUtil.isZero(Z3)) {
      return new ECPoint2(curve, new LongFieldElement(Z3), BinaryCurveParams.B_SQRT);
    }

    long[] U5 = NatUtil.createExt();
    FieldArithmetic.multiplyAddToExt(Z3, S1, U5);

    LongFieldElement Z3Sq = new LongFieldElement(U1);
    FieldArithmetic.square(Z3, Z3Sq.x);

    LongFieldElement W9 = new LongFieldElement(Z3);
    if (X1Inv != null) {
      FieldArithmetic.multiply(W9.x, U, W9.x);
    }

    long[] X1Z1 = X1.x;
    if (X1Inv != null) {
      // U2 takes X1 times the Z1 inverse only after U, which may share U2, was last read above.
      FieldArithmetic.mul(X1Z1, X1Inv, U2);
      X1Z1 = U2;
    }

    FieldArithmetic.squareAddToExt(X1Z1, U5);
    FieldArithmetic.reduce(U5, U2);
    FieldArithmetic.addBothTo(Z3Sq.x, W9.x, U2);

    LongFieldElement W3 = new LongFieldElement(U2);

    return new ECPoint2(curve, Z3Sq, W3, new ECFieldElement2[]{W9});
  }
}
