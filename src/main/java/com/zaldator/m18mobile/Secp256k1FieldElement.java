/*
 * Represents an element of the prime field given by fieldPrime as an int array of limbs.
 * Arithmetic goes to Secp256k1Field, and array helpers come from FieldCalc. Each operation writes
 * into a freshly created array and wraps it in a new element, so these methods never change the
 * receiver's limbs. Binary operations cast their argument to Secp256k1FieldElement, so passing
 * another element type throws ClassCastException.
 */
package com.zaldator.m18mobile;

import java.math.BigInteger;

public class Secp256k1FieldElement extends ECFieldElement2.PrimeFieldElement {

  /**
   * Field modulus, read as an unsigned big-endian value because signum is 1; the BigInteger
   * constructor and getFieldSize use it.
   */
  public static final BigInteger fieldPrime = new BigInteger(1,
      HexCodec.decode("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFEFFFFFC2F"));

  /**
   * Limb form of the value, handled only through FieldCalc and Secp256k1Field.
   */
  public int[] limbs;

  public Secp256k1FieldElement() {
    this.limbs = FieldCalc.create();
  }

  public Secp256k1FieldElement(BigInteger x) {
    // Accepts only values from 0 to fieldPrime minus 1; null, negative values and values at or
    // above the modulus throw IllegalArgumentException.
    if (x == null || x.signum() < 0 || x.compareTo(fieldPrime) >= 0) {
      throw new IllegalArgumentException("x value invalid for SecP256K1FieldElement");
    }
    this.limbs = Secp256k1Field.fromBigInteger(x);
  }

  public Secp256k1FieldElement(int[] limbs) {
    // Keeps the caller's array itself rather than a copy, so later writes to that array change
    // this element.
    this.limbs = limbs;
  }

  @Override
  public ECFieldElement2 add(ECFieldElement2 b) {
    int[] z = FieldCalc.create();
    Secp256k1Field.add(this.limbs, ((Secp256k1FieldElement)b).limbs, z);
    return new Secp256k1FieldElement(z);
  }

  @Override
  public ECFieldElement2 negate() {
    int[] z = FieldCalc.create();
    Secp256k1Field.negate(this.limbs, z);
    return new Secp256k1FieldElement(z);
  }

  @Override
  public ECFieldElement2 divide(ECFieldElement2 b) {
    int[] z = FieldCalc.create();
    // Division inverts b into z and then multiplies z by this value, with z used as both an input
    // and the output.
    Secp256k1Field.invert(((Secp256k1FieldElement)b).limbs, z);
    Secp256k1Field.multiply(z, this.limbs, z);
    return new Secp256k1FieldElement(z);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof Secp256k1FieldElement)) {
      return false;
    }
    Secp256k1FieldElement other = (Secp256k1FieldElement)o;
    // Compares limb arrays by content, so equal values held in separate arrays count as equal.
    return FieldCalc.equal(limbs, other.limbs);
  }

  @Override
  public int getFieldSize() {
    // Bit length of the modulus, not of this element's value.
    return fieldPrime.bitLength();
  }

  @Override
  public ECFieldElement2 square() {
    int[] z = FieldCalc.create();
    Secp256k1Field.square(this.limbs, z);
    return new Secp256k1FieldElement(z);
  }

  @Override
  public boolean isZero() {
    return FieldCalc.isZero(limbs);
  }

  @Override
  public int hashCode() {
    // Combines the modulus hash with a hash over limbs 0 to 7, so elements that are equal under
    // equals also hash alike.
    return fieldPrime.hashCode() ^ ByteArrayUtils.hash(limbs, 0, 8);
  }

  @Override
  public boolean isOne() {
    return FieldCalc.isOne(limbs);
  }

  @Override
  public ECFieldElement2 multiply(ECFieldElement2 b) {
    int[] z = FieldCalc.create();
    Secp256k1Field.multiply(this.limbs, ((Secp256k1FieldElement)b).limbs, z);
    return new Secp256k1FieldElement(z);
  }

  @Override
  public ECFieldElement2 twice() {
    int[] z = FieldCalc.create();
    Secp256k1Field.twice(this.limbs, z);
    return new Secp256k1FieldElement(z);
  }

  @Override
  public ECFieldElement2 sqrt() {
    // Zero and one are their own square roots and are returned as this.
    int[] x = this.limbs;
    if (FieldCalc.isOne(x) || FieldCalc.isZero(x)) {
      return this;
    }

    // tt is an extended-size scratch buffer reused by every squaring and multiplication below.
    int[] tt = FieldCalc.createExt();
    int[] t1 = FieldCalc.create();
    // The chain below raises x to a fixed power through repeated squarings, where squareN takes a
    // count, and multiplications. It builds intermediate powers t1 to t6 and reuses t3 and t5 as
    // it goes.
    Secp256k1Field.squareExt(x, t1, tt);
    Secp256k1Field.multiplyExt(t1, x, t1, tt);

    int[] t2 = FieldCalc.create();
    Secp256k1Field.squareExt(t1, t2, tt);
    Secp256k1Field.multiplyExt(t2, x, t2, tt);

    int[] t3 = FieldCalc.create();
    Secp256k1Field.squareN(t2, 3, t3, tt);
    Secp256k1Field.multiplyExt(t3, t2, t3, tt);

    Secp256k1Field.squareN(t3, 3, t3, tt);
    Secp256k1Field.multiplyExt(t3, t2, t3, tt);

    Secp256k1Field.squareN(t3, 2, t3, tt);
    Secp256k1Field.multiplyExt(t3, t1, t3, tt);

    int[] t4 = FieldCalc.create();
    Secp256k1Field.squareN(t3, 11, t4, tt);
    Secp256k1Field.multiplyExt(t4, t3, t4, tt);

    Secp256k1Field.squareN(t4, 22, t3, tt);
    Secp256k1Field.multiplyExt(t3, t4, t3, tt);

    int[] t5 = FieldCalc.create();
    Secp256k1Field.squareN(t3, 44, t5, tt);
    Secp256k1Field.multiplyExt(t5, t3, t5, tt);

    int[] t6 = FieldCalc.create();
    Secp256k1Field.squareN(t5, 88, t6, tt);
    Secp256k1Field.multiplyExt(t6, t5, t6, tt);

    Secp256k1Field.squareN(t6, 44, t5, tt);
    Secp256k1Field.multiplyExt(t5, t3, t5, tt);

    Secp256k1Field.squareN(t5, 3, t3, tt);
    Secp256k1Field.multiplyExt(t3, t2, t3, tt);

    Secp256k1Field.squareN(t3, 23, t3, tt);
    Secp256k1Field.multiplyExt(t3, t4, t3, tt);

    Secp256k1Field.squareN(t3, 6, t3, tt);
    Secp256k1Field.multiplyExt(t3, t1, t3, tt);

    Secp256k1Field.squareN(t3, 2, t3, tt);



    // Squaring the candidate into t1 and comparing it with x checks the root; when x has no square
    // root the two differ and null is returned.
    Secp256k1Field.squareExt(t3, t1, tt);

    return FieldCalc.equal(x, t1)
        ? new Secp256k1FieldElement(t3)
        : null;
  }

  @Override
  public ECFieldElement2 invert() {
    int[] z = FieldCalc.create();
    Secp256k1Field.invert(this.limbs, z);
    return new Secp256k1FieldElement(z);
  }


  @Override
  public ECFieldElement2 multiplyUnreduced(ECFieldElement2 b) {
    int[] z = FieldCalc.create();
    // Same pattern as multiply, but calls Secp256k1Field.multiplyUnreduced.
    Secp256k1Field.multiplyUnreduced(this.limbs, ((Secp256k1FieldElement)b).limbs, z);
    return new Secp256k1FieldElement(z);
  }

  @Override
  public boolean testBitZero() {
    // Tests bit 0 of the limbs as read by FieldCalc.getBit.
    return FieldCalc.getBit(limbs, 0) == 1;
  }

  @Override
  public BigInteger toBigInteger() {
    return FieldCalc.toBigInteger(limbs);
  }
}
