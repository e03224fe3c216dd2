/*
 * Represents an element of the prime field with modulus P, holding its value as an int array
 * created by NatArithmetic and doing all arithmetic through P160Field. Each operation writes into
 * a freshly created array and wraps it in a new element. Binary operations cast their operand to
 * this class, so mixing in another FieldElement type throws ClassCastException. Values convert to
 * and from BigInteger through P160Field and NatArithmetic.
 */
package com.zaldator.m18mobile;

import java.math.BigInteger;

public class P160FieldElement extends FieldElement.Base
{
    /**
     * Parsed as an unsigned big-endian magnitude; its bit length is what getFieldSize reports.
     */
    public static final BigInteger P;

    static {
        P = new BigInteger(1, Hex.decode("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFEFFFFAC73"));
    }

    /**
     * The value's 32-bit words; the int[] constructor stores the caller's array itself, so that
     * array is shared with the element.
     */
    public int[] x;

    public P160FieldElement() {
        this.x = NatArithmetic.create();
    }

    public P160FieldElement(BigInteger bigInteger) {
        // Only values from 0 up to P minus 1 are accepted; null, negative values and values of P
        // or more throw IllegalArgumentException.
        if (bigInteger == null || bigInteger.signum() < 0 || bigInteger.compareTo(P) >= 0) {
            throw new IllegalArgumentException("x value invalid for SecP160R2FieldElement");
        }
        this.x = P160Field.fromBigInteger(bigInteger);
    }

    /**
     * The arithmetic methods use this to wrap their result arrays; since the array is stored as
     * given, it must not be changed afterwards.
     */
    public P160FieldElement(final int[] x) {
        this.x = x;
    }

    @Override
    public FieldElement add(FieldElement fieldElement) {
        int[] to = NatArithmetic.create();
        P160Field.add(this.x, ((P160FieldElement) fieldElement).x, to);
        return new P160FieldElement(to);
    }

    @Override
    public FieldElement negate() {
        int[] to = NatArithmetic.create();
        P160Field.negate(this.x, to);
        return new P160FieldElement(to);
    }

    @Override
    public FieldElement divide(FieldElement fieldElement) {
        int[] to = NatArithmetic.create();
        // Division is multiplication by the divisor's reciprocal, and the product is written back
        // into the array that held the reciprocal.
        P160Field.reciprocal(((P160FieldElement) fieldElement).x, to);
        P160Field.multiply(to, this.x, to);
        return new P160FieldElement(to);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof P160FieldElement)) {
            return false;
        }
        P160FieldElement secP160R2FieldElement = (P160FieldElement) o;
        // Compares the word arrays, so two distinct elements with the same value are equal.
        return NatArithmetic.eq(this.x, secP160R2FieldElement.x);
    }

    @Override
    public int getFieldSize() {
        return P160FieldElement.P.bitLength();
    }

    @Override
    public FieldElement square() {
        int[] to = NatArithmetic.create();
        P160Field.square(this.x, to);
        return new P160FieldElement(to);
    }

    @Override
    public boolean isZero() {
        return NatArithmetic.isZero(this.x);
    }

    @Override
    public int hashCode() {
        // Hashes the first five 32-bit words, 160 bits in all, XORed with the modulus's hash.
        return P160FieldElement.P.hashCode() ^ ByteArrays.hashCode(this.x, 0, 5);
    }

    @Override
    public boolean isOne() {
        return NatArithmetic.isOne(this.x);
    }

    @Override
    public FieldElement multiply(FieldElement fieldElement) {
        int[] to = NatArithmetic.create();
        P160Field.multiply(this.x, ((P160FieldElement) fieldElement).x, to);
        return new P160FieldElement(to);
    }

    @Override
    public FieldElement invert() {
        int[] to = NatArithmetic.create();
        P160Field.invert(this.x, to);
        return new P160FieldElement(to);
    }

    // Square root through a fixed chain of squarings and multiplications; null when there is none.
    @Override
    public FieldElement sqrt() {
        final int[] x = this.x;
        // Zero and one are their own square roots and are returned at once, skipping the chain.
        if (!NatArithmetic.isOne(x) && !NatArithmetic.isZero(x)) {
            final int[] to = NatArithmetic.create();
            P160Field.square(x, to);
            P160Field.multiply(to, x, to);
            final int[] to2 = NatArithmetic.create();
            P160Field.square(to, to2);
            P160Field.multiply(to2, x, to2);
            final int[] to3 = NatArithmetic.create();
            P160Field.square(to2, to3);
            P160Field.multiply(to3, x, to3);
            final int[] to4 = NatArithmetic.create();
            P160Field.squareTimes(to3, 3, to4);
            P160Field.multiply(to4, to2, to4);
            P160Field.squareTimes(to4, 7, to3);
            P160Field.multiply(to3, to4, to3);
            P160Field.squareTimes(to3, 3, to4);
            P160Field.multiply(to4, to2, to4);
            final int[] to5 = NatArithmetic.create();
            P160Field.squareTimes(to4, 14, to5);
            P160Field.multiply(to5, to3, to5);
            P160Field.squareTimes(to5, 31, to3);
            P160Field.multiply(to3, to5, to3);
            P160Field.squareTimes(to3, 62, to5);
            P160Field.multiply(to5, to3, to5);
            P160Field.squareTimes(to5, 3, to3);
            P160Field.multiply(to3, to2, to3);
            P160Field.squareTimes(to3, 18, to3);
            P160Field.multiply(to3, to4, to3);
            P160Field.squareTimes(to3, 2, to3);
            P160Field.multiply(to3, x, to3);
            P160Field.squareTimes(to3, 3, to3);
            P160Field.multiply(to3, to, to3);
            P160Field.squareTimes(to3, 6, to3);
            P160Field.multiply(to3, to2, to3);
            P160Field.squareTimes(to3, 2, to3);
            P160Field.multiply(to3, x, to3);
            P160Field.square(to3, to);
            // The candidate root is squared into the spare array and compared with the input; only
            // a match shows that x is a square, and otherwise null is returned.
            if (NatArithmetic.eq(x, to)) {
                return new P160FieldElement(to3);
            }
            return null;
        }
        else {
            return this;
        }
    }

    @Override
    public FieldElement squareValue() {
        // Computes the same value as square.
        int[] to = NatArithmetic.create();
        P160Field.square(this.x, to);
        return new P160FieldElement(to);
    }

    @Override
    public FieldElement subtract(FieldElement fieldElement) {
        int[] to = NatArithmetic.create();
        P160Field.subtract(this.x, ((P160FieldElement) fieldElement).x, to);
        return new P160FieldElement(to);
    }

    @Override
    public boolean testBitZero() {
        // True when the lowest bit is set, that is, when the stored value is odd.
        return NatArithmetic.getBit(this.x, 0) == 1;
    }

    @Override
    public BigInteger toBigInteger() {
        return NatArithmetic.toBigInteger(this.x);
    }
}
