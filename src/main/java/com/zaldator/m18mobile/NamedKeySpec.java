/*
 * Adds a name to BaseKeySpec; every other constructor argument goes straight to the super
 * constructor.
 */
package com.zaldator.m18mobile;

import java.math.BigInteger;

/**
 * Key spec parameters associated with a name.
 */
public class NamedKeySpec
    extends BaseKeySpec
{
    public String  name;

    public NamedKeySpec(
        String   name,
        CurveModel  curve,
        ECPoint3 G,
        BigInteger      n,
        BigInteger      h,
        byte[]   seed)
    {
        super(curve, G, n, h, seed);

        this.name = name;
    }
}
