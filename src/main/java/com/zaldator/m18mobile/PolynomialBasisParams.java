/*
 * Encodes a field description as an ASN.1 sequence of the algorithm identifier followed by its
 * parameters. For a characteristic-two field the parameters hold degree m and either a trinomial
 * k1 or a pentanomial sequence k1, k2, k3; for a prime field they are one integer.
 */
package com.zaldator.m18mobile;

import java.math.BigInteger;

public class PolynomialBasisParams
    extends AbstractEncodable2
    implements PolynomialParams {

    public MediaType  algorithm = CHARACTERISTIC_TWO_FIELD;
    public ASN1Primitive2 parameters;

    public PolynomialBasisParams(int m, int k1)
    {
        this(m, k1, 0, 0);
    }

    public PolynomialBasisParams(
        int m,
        int k1,
        int k2,
        int k3)
    {
        VectorBuilder v = new VectorBuilder(3);

        v.add(new IntegerValue(m));

        // k2 of zero selects a trinomial, and k3 must then be zero as well: (163, 7) encodes {163,
        // trinomial, 7}.
        if (k2 == 0)
        {
            if (k3 != 0)
            {
                throw new IllegalArgumentException("inconsistent k values");
            }

            v.add(TRINOMIAL_BASIS);
            v.add(new IntegerValue(k1));
        }
        else
        {
            // A pentanomial needs strictly rising k values: (163, 3, 6, 7) passes, while (163, 3,
            // 3, 7) throws.
            if (k2 <= k1 || k3 <= k2)
            {
                throw new IllegalArgumentException("inconsistent k values");
            }

            v.add(PENTANOMIAL_BASIS);

            VectorBuilder v2 = new VectorBuilder(3);

            v2.add(new IntegerValue(k1));
            v2.add(new IntegerValue(k2));
            v2.add(new IntegerValue(k3));

            v.add(new SequenceEncoding(v2));
        }

        parameters = new SequenceEncoding(v);
    }

    public PolynomialBasisParams(
        BigInteger k)
    {
        algorithm = PRIME_FIELD;
        parameters = new IntegerValue(k);
    }

    @Override
    public ASN1Primitive2 toAsn1Primitive()
    {
        VectorBuilder v = new VectorBuilder(2);

        v.add(algorithm);
        v.add(parameters);

        return new SequenceEncoding(v);
    }
}
