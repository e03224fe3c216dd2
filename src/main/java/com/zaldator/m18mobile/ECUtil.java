/*
 * Classifies a curve's field from its modulus source, and offers batch inversion of field elements
 * and signed double-and-add scalar multiplication of points.
 */
package com.zaldator.m18mobile;

import java.math.BigInteger;

public class ECUtil {
  public static boolean isBinaryCurveField(CurveBase curve) {
    return isBinaryField(curve.getModulusSource());
  }

  public static boolean isBinaryField(ModulusSource source) {
    return source.getVersion() > 1 && source.getModulus().equals(ECConstants.TWO)
        && source instanceof KeyProvider;
  }

  public static boolean isPrimeCurveField(CurveBase curve) {
    return isPrimeField(curve.getModulusSource());
  }

  public static boolean isPrimeField(ModulusSource source) {
    return source.getVersion() == 1;
  }

  /**
   * Replaces each element in the range with the inverse of (element * scale),
   * using a single inversion.
   */
  public static void precomputeBatch(ECFieldElement2[] elements, int offset, int length, ECFieldElement2 scale) {
    ECFieldElement2[] products = new ECFieldElement2[length];
    // products[i] holds the product of elements[offset] through elements[offset+i]; length must be
    // at least 1.
    products[0] = elements[offset];
    int i = 0;
    while (++i < length) {
      products[i] = products[i - 1].multiply(elements[offset + i]);
    }
    i--;
    if (scale != null) {
      products[i] = products[i].multiply(scale);
    }
    // This is the only inversion. For a, b, c with scale s it gives 1/(abcs), and the loop peels
    // off one factor per step to leave 1/(cs), then 1/(bs), then 1/(as) for the first slot.
    ECFieldElement2 inverse = products[i].invert();
    for (; i > 0; i--) {
      int index = offset + i;
      ECFieldElement2 element = elements[index];
      elements[index] = products[i - 1].multiply(inverse);
      inverse = inverse.multiply(element);
    }
    elements[offset] = inverse;
  }

  public static ECPoint3 multiplyByScalar(ECPoint3 point, BigInteger scalar) {
    BigInteger magnitude = scalar.abs();
    ECPoint3 result = point.getCurve().getInfinity();
    int bitLength = magnitude.bitLength();
    if (bitLength > 0) {
      if (magnitude.testBit(0)) {
        result = point;
      }
      // Working right to left, point doubles on each pass and is added in at set bits, so
      // magnitude 5 (binary 101) gives P + 4P.
      for (int i = 1; i < bitLength; i++) {
        point = point.twice();
        if (magnitude.testBit(i)) {
          result = result.add(point);
        }
      }
    }
    // A zero scalar yields infinity, and the sign is applied once at the end.
    return scalar.signum() < 0 ? result.negate() : result;
  }
}
