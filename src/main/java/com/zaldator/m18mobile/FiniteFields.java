/*
 * Factory for finite field descriptions: prime fields by characteristic, and binary polynomial
 * fields from a list of exponents. Characteristics 2 and 3 return the shared GF2 and GF3 instances
 * instead of building new ones.
 */
package com.zaldator.m18mobile;

import java.math.BigInteger;

public abstract class FiniteFields
{
    public static final ModulusSource GF2 = new PrimeField(BigInteger.valueOf(2));
    public static final ModulusSource GF3 = new PrimeField(BigInteger.valueOf(3));

    public static KeyProvider createPolynomialField(int[] irreduciblePolynomialExponents)
    {
        // Exponents list the nonzero terms in ascending order, so index 0 must be the constant
        // term 0; for example {0, 1, 4} passes both checks while {1, 4} or {0, 4, 4} is rejected.
        // An empty array fails here with an index exception rather than IllegalArgumentException.
        if (irreduciblePolynomialExponents[0] != 0)
            throw new IllegalArgumentException("Irreducible polynomials in GF(2) must have constant term");
        for (int i = 1; i < irreduciblePolynomialExponents.length; ++i)
            if (irreduciblePolynomialExponents[i] <= irreduciblePolynomialExponents[i - 1])
                throw new IllegalArgumentException("Polynomial exponents must be monotonically increasing");
        return new GenericPolynomialField(GF2, new Gf2Polynomial(irreduciblePolynomialExponents));
    }

    public static ModulusSource createPrimeField(BigInteger characteristic)
    {
        int bits = characteristic.bitLength();
        // bitLength is 1 for the value 1, so together with the sign test this rejects every value
        // below 2.
        if (characteristic.signum() <= 0 || (bits < 2))
            throw new IllegalArgumentException("'characteristic' must be >= 2");
        // Fewer than 3 bits means the value is 2 or 3, so the switch always returns; only larger
        // characteristics reach the new PrimeField.
        if (bits < 3)
        {
            switch (BigIntegerUtil.intValueExact(characteristic))
            {
            case 2:
                return GF2;
            case 3:
                return GF3;
            }
        }
        return new PrimeField(characteristic);
    }
}
