/*
 * Represents an element of a prime field as an int limb array and implements field arithmetic by
 * delegating to Secp224K1Field and NatUtil7. Each arithmetic method allocates a fresh limb array,
 * writes the result into it and wraps it in a new element, so these methods leave both operands
 * unchanged. Every binary operation casts its argument, so operands must be FieldElement224
 * instances. sqrt raises the element to a fixed power through a chain of squarings and
 * multiplications, then verifies the candidate before returning it.
 */
package com.zaldator.m18mobile;

import java.math.BigInteger;

public class FieldElement224
        extends ECFieldElement2.Base
{
    /**
     * Upper bound checked by the BigInteger constructor; it is also the source of getFieldSize and
     * part of hashCode.
     */
    public static final BigInteger modulus = new BigInteger(1, HexUtils.hexToBytes("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFEFFFFE56D"));
    /**
     * Limb form of the value; hashCode and equals work on these entries, not on a BigInteger.
     */
    public int[] limbs;

    /**
     * Fixed factor applied to the first root candidate in sqrt when that candidate's square does
     * not equal the input.
     */
    public static final int[] sqrtConstant = new int[] { 868209154, -587542221, 579297866, -1014948952, -1470801668, 514782679, -1897982644 };

    public FieldElement224(BigInteger x)
    {
        // Accepts only values with 0 ≤ x < modulus; null, negative and unreduced values throw
        // before any conversion.
        if (x == null || x.signum() < 0 || x.compareTo(modulus) >= 0)
        {
            throw new IllegalArgumentException("x value invalid for SecP224K1FieldElement");
        }
        this.limbs = Secp224K1Field.fromBigInteger(x);
    }

    public FieldElement224()
    {
        this.limbs = NatUtil7.create();
    }

    /**
     * Keeps the given array itself, not a copy, so later writes to it by the caller change this
     * element.
     */
    public FieldElement224(int[] limbs)
    {
        this.limbs = limbs;
    }

    @Override
    public boolean isZero()
    {
        return NatUtil7.isZero(limbs);
    }

    @Override
    public boolean isOne()
    {
        return NatUtil7.isOne(limbs);
    }

    @Override
    public boolean isOdd()
    {
        // Parity is read from bit 0 of the limb array.
        return NatUtil7.getBit(limbs, 0) == 1;
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this)
        {
            return true;
        }
        if (!(other instanceof FieldElement224))
        {
            return false;
        }
        FieldElement224 o = (FieldElement224)other;
        return NatUtil7.areEqual(this.limbs, o.limbs);
    }

    @Override
    public int hashCode()
    {
        // Combines the modulus hash with limbs 0 to 6, consistent with equals comparing limbs.
        return modulus.hashCode() ^ ByteArrayUtils.hashRange(limbs, 0, 7);
    }

    @Override
    public int getFieldSize()
    {
        return modulus.bitLength();
    }

    @Override
    public BigInteger toBigInteger()
    {
        return NatUtil7.toBigInteger(limbs);
    }

    @Override
    public ECFieldElement2 add(ECFieldElement2 b)
    {
        int[] z = NatUtil7.create();
        Secp224K1Field.add(limbs, ((FieldElement224)b).limbs, z);
        return new FieldElement224(z);
    }

    @Override
    public ECFieldElement2 addOne()
    {
        int[] z = NatUtil7.create();
        Secp224K1Field.addOne(limbs, z);
        return new FieldElement224(z);
    }

    @Override
    public ECFieldElement2 subtract(ECFieldElement2 b)
    {
        int[] z = NatUtil7.create();
        Secp224K1Field.subtract(limbs, ((FieldElement224)b).limbs, z);
        return new FieldElement224(z);
    }

    @Override
    public ECFieldElement2 multiply(ECFieldElement2 b)
    {
        int[] z = NatUtil7.create();
        Secp224K1Field.multiply(limbs, ((FieldElement224)b).limbs, z);
        return new FieldElement224(z);
    }

    @Override
    public ECFieldElement2 divide(ECFieldElement2 b)
    {
        int[] z = NatUtil7.create();
        // z first receives the inverse of the divisor and is then overwritten in place with
        // inverse times this.
        Secp224K1Field.invert(((FieldElement224)b).limbs, z);
        Secp224K1Field.multiply(z, limbs, z);
        return new FieldElement224(z);
    }

    @Override
    public ECFieldElement2 negate()
    {
        int[] z = NatUtil7.create();
        Secp224K1Field.negate(limbs, z);
        return new FieldElement224(z);
    }

    @Override
    public ECFieldElement2 square()
    {
        int[] z = NatUtil7.create();
        Secp224K1Field.square(limbs, z);
        return new FieldElement224(z);
    }

    @Override
    public ECFieldElement2 invert()
    {
        int[] z = NatUtil7.create();
        Secp224K1Field.invert(limbs, z);
        return new FieldElement224(z);
    }

    /**
     * return a sqrt root - the routine verifies that the calculation returns the right value - if
     * none exists it returns null.
     */
    @Override
    public ECFieldElement2 sqrt()
    {
        int[] x = this.limbs;
        // Zero and one are their own square roots, so they return this without any computation.
        if (NatUtil7.isOne(x) || NatUtil7.isZero(x))
        {
            return this;
        }


        // Each buffer named xN ends up holding x raised to 2^N − 1: squaring N times shifts the
        // exponent left, and multiplying by an earlier run fills the low bits. For example, x4 =
        // (x^7)^2 · x = x^15, and x8 = (x^15)^(2^4) · x^15 = x^255.
        int[] x2 = NatUtil7.create();
        Secp224K1Field.square(x, x2);
        Secp224K1Field.multiply(x2, x, x2);

        // Later names alias earlier buffers (x3 = x2, x19 = x11, x23 = x8, x42 = x4, x107 = x42,
        // x191 = x23, t2 = x84). Each buffer is reused only after its previous value has been read
        // for the last time, so reordering these steps would corrupt a later operand.
        int[] x3 = x2;
        Secp224K1Field.square(x3, x3);
        Secp224K1Field.multiply(x3, x, x3);

        int[] x4 = NatUtil7.create();
        Secp224K1Field.square(x3, x4);
        Secp224K1Field.multiply(x4, x, x4);

        int[] x8 = NatUtil7.create();
        Secp224K1Field.squareN(x4, 4, x8);
        Secp224K1Field.multiply(x8, x4, x8);

        int[] x11 = NatUtil7.create();
        Secp224K1Field.squareN(x8, 3, x11);
        Secp224K1Field.multiply(x11, x3, x11);

        int[] x19 = x11;
        Secp224K1Field.squareN(x11, 8, x19);
        Secp224K1Field.multiply(x19, x8, x19);

        int[] x23 = x8;
        Secp224K1Field.squareN(x19, 4, x23);
        Secp224K1Field.multiply(x23, x4, x23);

        int[] x42 = x4;
        Secp224K1Field.squareN(x23, 19, x42);
        Secp224K1Field.multiply(x42, x19, x42);

        int[] x84 = NatUtil7.create();
        Secp224K1Field.squareN(x42, 42, x84);
        Secp224K1Field.multiply(x84, x42, x84);

        int[] x107 = x42;
        Secp224K1Field.squareN(x84, 23, x107);
        Secp224K1Field.multiply(x107, x23, x107);

        int[] x191 = x23;
        Secp224K1Field.squareN(x107, 84, x191);
        Secp224K1Field.multiply(x191, x84, x191);

        // The tail extends the exponent with further squarings and multiplications by x, x3 and
        // x19, leaving the root candidate in t1.
        int[] t1 = x191;
        Secp224K1Field.squareN(t1, 20, t1);
        Secp224K1Field.multiply(t1, x19, t1);
        Secp224K1Field.squareN(t1, 3, t1);
        Secp224K1Field.multiply(t1, x, t1);
        Secp224K1Field.squareN(t1, 2, t1);
        Secp224K1Field.multiply(t1, x, t1);
        Secp224K1Field.squareN(t1, 4, t1);
        Secp224K1Field.multiply(t1, x3, t1);
        Secp224K1Field.square(t1, t1);

        int[] t2 = x84;
        Secp224K1Field.square(t1, t2);


        // if we don't have a square root the method will return null
        if (NatUtil7.areEqual(x, t2))
        {
            return new FieldElement224(t1);
        }

        // A first candidate that fails is scaled by sqrtConstant and tested once more; if the
        // second test also fails, x has no square root and null is returned.
        Secp224K1Field.multiply(t1, sqrtConstant, t1);

        // this checks that we do have a square root - otherwise it returns null.
        Secp224K1Field.square(t1, t2);

        if (NatUtil7.areEqual(x, t2))
        {
            return new FieldElement224(t1);
        }

        return null;
    }
}
