/*
 * Represents an element of a prime field held as an int array of limbs, and implements the
 * ECFieldElement2 arithmetic by delegating to ModularIntArithmetic and FieldOps. Every operation
 * allocates a fresh result array with FieldOps.create and wraps it in a new element, leaving both
 * operands unchanged. Binary operations cast the other operand to P192FieldElement, so mixing
 * element types throws ClassCastException. CURVE_ORDER bounds the accepted BigInteger values and
 * supplies both the field size and part of the hash.
 */
package com.zaldator.m18mobile;

import java.math.BigInteger;

public class P192FieldElement extends ECFieldElement2.Base
{
    public static final BigInteger CURVE_ORDER = new BigInteger(1,
            Hex2.decode("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFEFFFFFFFFFFFFFFFF"));

    /**
     * The field value as limbs; hashCode covers indices 0 to 5.
     */
    public int[] limbs;

    public P192FieldElement()
    {
        limbs = FieldOps.create();
    }

    public P192FieldElement(BigInteger x)
    {
        // Only values from 0 up to CURVE_ORDER minus one are accepted. Null, negative or larger
        // values throw IllegalArgumentException.
        if (x == null || x.signum() < 0 || x.compareTo(CURVE_ORDER) >= 0)
        {
            throw new IllegalArgumentException("x value invalid for SecP192R1FieldElement");
        }

        limbs = ModularIntArithmetic.fromBigInteger(x);
    }

    public P192FieldElement(int[] limbs)
    {
        // The array is stored as given, not copied, so the caller must not modify it afterwards.
        this.limbs = limbs;
    }

    @Override
    public ECFieldElement2 add(ECFieldElement2 b)
    {
        int[] c = FieldOps.create();
        ModularIntArithmetic.fieldAdd(limbs, ((P192FieldElement)b).limbs, c);
        return new P192FieldElement(c);
    }

    @Override
    public ECFieldElement2 twice()
    {
        int[] c = FieldOps.create();
        ModularIntArithmetic.fieldDouble(limbs, c);
        return new P192FieldElement(c);
    }

    @Override
    public ECFieldElement2 divide(ECFieldElement2 b)
    {
        int[] c = FieldOps.create();
        ModularIntArithmetic.fieldNegate(((P192FieldElement)b).limbs, c);
        ModularIntArithmetic.fieldMultiplyReduced(c, limbs, c);
        return new P192FieldElement(c);
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this)
        {
            return true;
        }

        if (!(other instanceof P192FieldElement))
        {
            return false;
        }

        return FieldOps.eq(this.limbs, ((P192FieldElement)other).limbs);
    }

    @Override
    public int getFieldSize()
    {
        return CURVE_ORDER.bitLength();
    }

    @Override
    public ECFieldElement2 negate()
    {
        int[] c = FieldOps.create();
        ModularIntArithmetic.fieldNegate(limbs, c);
        return new P192FieldElement(c);
    }

    @Override
    public boolean isZero()
    {
        return FieldOps.isZero(limbs);
    }

    @Override
    public int hashCode()
    {
        // Mixes the constant's hash with a hash of the six limbs, so elements with equal limbs
        // hash alike.
        return CURVE_ORDER.hashCode() ^ ByteArrayUtils.hashRange(limbs, 0, 6);
    }

    @Override
    public boolean isOne()
    {
        return FieldOps.isOne(limbs);
    }

    @Override
    public ECFieldElement2 multiply(ECFieldElement2 b)
    {
        int[] c = FieldOps.create();
        ModularIntArithmetic.fieldMultiplyReduced(limbs, ((P192FieldElement)b).limbs, c);
        return new P192FieldElement(c);
    }

    @Override
    public ECFieldElement2 invert()
    {
        int[] c = FieldOps.create();
        ModularIntArithmetic.fieldInverse(limbs, c);
        return new P192FieldElement(c);
    }

    @Override
    public ECFieldElement2 sqrt()
    {
        // The candidate root x^(2^190 - 2^62) is built by an addition chain;
        // it is returned only if its square equals this element.

        int[] x = limbs;
        // Zero and one are their own square roots, so they return this element without running the
        // chain.
        if (FieldOps.isOne(x) || FieldOps.isZero(x))
        {
            return this;
        }

        int[] x2 = FieldOps.create();
        int[] t1 = FieldOps.create();

        // Chain trace: t1 = x^3 = x^(2^2-1). Each repeated squaring by k followed by a multiply
        // doubles the run of ones, giving x^(2^4-1), then x^(2^8-1), and so on up to x^(2^128-1)
        // in t1.
        ModularIntArithmetic.fieldSquare(x, t1);
        ModularIntArithmetic.fieldMultiplyReduced(t1, x, t1);

        ModularIntArithmetic.fieldSquareRepeated(t1, 2, x2);
        ModularIntArithmetic.fieldMultiplyReduced(x2, t1, x2);

        ModularIntArithmetic.fieldSquareRepeated(x2, 4, t1);
        ModularIntArithmetic.fieldMultiplyReduced(t1, x2, t1);

        ModularIntArithmetic.fieldSquareRepeated(t1, 8, x2);
        ModularIntArithmetic.fieldMultiplyReduced(x2, t1, x2);

        ModularIntArithmetic.fieldSquareRepeated(x2, 16, t1);
        ModularIntArithmetic.fieldMultiplyReduced(t1, x2, t1);

        ModularIntArithmetic.fieldSquareRepeated(t1, 32, x2);
        ModularIntArithmetic.fieldMultiplyReduced(x2, t1, x2);

        ModularIntArithmetic.fieldSquareRepeated(x2, 64, t1);
        ModularIntArithmetic.fieldMultiplyReduced(t1, x2, t1);

        // Squaring 62 more times shifts the exponent to (2^128-1)*2^62 = 2^190-2^62. x2 then holds
        // the candidate's square, and the method returns null when that square differs from x.
        ModularIntArithmetic.fieldSquareRepeated(t1, 62, t1);
        ModularIntArithmetic.fieldSquare(t1, x2);

        return FieldOps.eq(x, x2) ? new P192FieldElement(t1) : null;
    }

    @Override
    public ECFieldElement2 square()
    {
        int[] c = FieldOps.create();
        ModularIntArithmetic.fieldSquare(limbs, c);
        return new P192FieldElement(c);
    }

    @Override
    public ECFieldElement2 subtract(ECFieldElement2 b)
    {
        int[] c = FieldOps.create();
        ModularIntArithmetic.fieldSubtractChecked(limbs, ((P192FieldElement)b).limbs, c);
        return new P192FieldElement(c);
    }

    @Override
    public boolean testBitZero()
    {
        return FieldOps.testBit(limbs, 0) == 1;
    }

    @Override
    public BigInteger toBigInteger()
    {
        return FieldOps.toBigInteger(limbs);
    }
}
