/*
 * Passes its three ints unchanged to ThreeIntValue's constructor.
 */
package com.zaldator.m18mobile;

public class ThreeIntBase extends ThreeIntValue {
    public ThreeIntBase(final int n, final int n2, final int n3) {
        super(n, n2, n3);
    }
}
