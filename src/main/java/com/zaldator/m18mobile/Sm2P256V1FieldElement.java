/*
 * Element of a prime field, using the modulus constant below and stored as an int array of limbs.
 * Each arithmetic method allocates a fresh array with FieldCalc.create and lets a Field256Ops
 * routine write the reduced result into it. It then wraps that array in a new element, so operands
 * are left unchanged. Operations cast their argument to this class, so passing another field
 * element type throws ClassCastException.
 */
package com.zaldator.m18mobile;

import java.math.BigInteger;

public class Sm2P256V1FieldElement extends ECFieldElement2.Base{
    public static final BigInteger modulus = new BigInteger(1, HexUtils.decode("FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF00000000FFFFFFFFFFFFFFFF"));

    public int[] limbs;

    public Sm2P256V1FieldElement()
    {
        this.limbs = FieldCalc.create();
    }

    public Sm2P256V1FieldElement(BigInteger x)
    {
        // Rejects null, negative values and values not below the modulus, so an element built from
        // a BigInteger is always reduced.
        if (x == null || x.signum() < 0 || x.compareTo(modulus) >= 0)
        {
            throw new IllegalArgumentException("x value invalid for SM2P256V1FieldElement");
        }

        this.limbs = Field256Ops.fromBigInteger(x);
    }

    public Sm2P256V1FieldElement(int[] limbs)
    {
        // The array is kept as given, so later writes to it change this element.
        this.limbs = limbs;
    }

    @Override
    public boolean isZero()
    {
        return FieldCalc.isZero(limbs);
    }

    @Override
    public boolean isOne()
    {
        return FieldCalc.isOne(limbs);
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this)
        {
            return true;
        }

        if (!(other instanceof Sm2P256V1FieldElement))
        {
            return false;
        }

        Sm2P256V1FieldElement o = (Sm2P256V1FieldElement)other;
        return FieldCalc.eq(this.limbs, o.limbs);
    }

    @Override
    public int hashCode()
    {
        // Combines the modulus hash with a hash of the first eight limbs.
        return modulus.hashCode() ^ ByteArrayUtils.hashCode(limbs, 0, 8);
    }

    @Override
    public int getFieldSize()
    {
        return modulus.bitLength();
    }

    @Override
    public ECFieldElement2 add(ECFieldElement2 b)
    {
        int[] z = FieldCalc.create();
        Field256Ops.addModP(this.limbs, ((Sm2P256V1FieldElement)b).limbs, z);
        return new Sm2P256V1FieldElement(z);
    }

    @Override
    public ECFieldElement2 addOne()
    {
        int[] z = FieldCalc.create();
        Field256Ops.addOneModP(this.limbs, z);
        return new Sm2P256V1FieldElement(z);
    }

    @Override
    public ECFieldElement2 subtract(ECFieldElement2 b)
    {
        int[] z = FieldCalc.create();
        Field256Ops.subtractModP(this.limbs, ((Sm2P256V1FieldElement)b).limbs, z);
        return new Sm2P256V1FieldElement(z);
    }

    @Override
    public ECFieldElement2 multiply(ECFieldElement2 b)
    {
        int[] z = FieldCalc.create();
        Field256Ops.multiplyModP(this.limbs, ((Sm2P256V1FieldElement)b).limbs, z);
        return new Sm2P256V1FieldElement(z);
    }

    @Override
    public ECFieldElement2 divide(ECFieldElement2 b)
    {
        int[] z = FieldCalc.create();
        // Division is multiplication by the inverse of b: z first holds the inverse and then,
        // computed in place, the product.
        Field256Ops.inverseModP(((Sm2P256V1FieldElement)b).limbs, z);
        Field256Ops.multiplyModP(z, this.limbs, z);
        return new Sm2P256V1FieldElement(z);
    }

    @Override
    public ECFieldElement2 negate()
    {
        int[] z = FieldCalc.create();
        Field256Ops.negateModP(this.limbs, z);
        return new Sm2P256V1FieldElement(z);
    }

    @Override
    public ECFieldElement2 square()
    {
        int[] z = FieldCalc.create();
        Field256Ops.squareModP(this.limbs, z);
        return new Sm2P256V1FieldElement(z);
    }

    @Override
    public ECFieldElement2 invert()
    {
        int[] z = FieldCalc.create();
        Field256Ops.inverseModP(this.limbs, z);
        return new Sm2P256V1FieldElement(z);
    }

    /**
     * Returns a square root, or null if this element has none.
     */
    @Override
    public ECFieldElement2 sqrt()
    {
        int[] x = this.limbs;
        if (FieldCalc.isZero(x) || FieldCalc.isOne(x))
        {
            // Zero and one are their own square roots, so they skip the exponentiation.
            return this;
        }

        // A fixed chain of squarings and multiplications raises x to a single fixed power, storing
        // intermediate powers in working buffers.
        int[] x2 = FieldCalc.create();
        Field256Ops.squareModP(x, x2);
        Field256Ops.multiplyModP(x2, x, x2);

        int[] x4 = FieldCalc.create();
        Field256Ops.squareRepeatedModP(x2, 2, x4);
        Field256Ops.multiplyModP(x4, x2, x4);

        int[] x8 = FieldCalc.create();
        Field256Ops.squareRepeatedModP(x4, 2, x8);
        Field256Ops.multiplyModP(x8, x2, x8);

        int[] x16 = FieldCalc.create();
        Field256Ops.squareRepeatedModP(x8, 6, x16);
        Field256Ops.multiplyModP(x16, x8, x16);

        int[] x32 = FieldCalc.create();
        Field256Ops.squareRepeatedModP(x16, 12, x32);
        Field256Ops.multiplyModP(x32, x16, x32);

        // Buffers are reused under new names: x16 is overwritten from here on, and x31 shares
        // x32's array, so the steps must run in this order.
        int[] x16_32 = x16;
        Field256Ops.squareRepeatedModP(x32, 6, x16_32);
        Field256Ops.multiplyModP(x16_32, x8, x16_32);

        Field256Ops.squareModP(x16_32, x8);
        Field256Ops.multiplyModP(x8, x, x8);

        int[] x31 = x32;
        Field256Ops.squareRepeatedModP(x8, 31, x31);
        Field256Ops.multiplyModP(x31, x8, x16_32);

        int[] x32_64 = x31;
        Field256Ops.squareRepeatedModP(x31, 32, x32_64);
        Field256Ops.multiplyModP(x32_64, x16_32, x32_64);

        int[] x32_64_32 = x31;
        Field256Ops.squareRepeatedModP(x32_64, 62, x32_64_32);
        Field256Ops.multiplyModP(x32_64_32, x16_32, x32_64_32);

        Field256Ops.squareRepeatedModP(x32_64_32, 4, x31);
        Field256Ops.multiplyModP(x31, x4, x31);

        Field256Ops.squareRepeatedModP(x31, 32, x31);
        Field256Ops.multiplyModP(x31, x, x31);

        // The final squaring checks the candidate: it is returned only if its square equals x, and
        // otherwise the result is null.
        Field256Ops.squareRepeatedModP(x31, 62, x31);
        Field256Ops.squareModP(x31, x4);
        return FieldCalc.eq(x, x4) ? new Sm2P256V1FieldElement(x31) : null;
    }

    @Override
    public boolean testBitZero()
    {
        // Reports whether the value is odd.
        return FieldCalc.getBit(limbs, 0) == 1;
    }

    @Override
    public BigInteger toBigInteger()
    {
        return FieldCalc.toBigInteger(limbs);
    }
}
