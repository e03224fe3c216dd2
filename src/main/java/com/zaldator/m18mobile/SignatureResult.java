package com.zaldator.m18mobile;

import java.math.BigInteger;

/**
 * Immutable holder for a signature's r and s values and the DomainParams they belong to. The
 * fields are public, and only r has a getter.
 */
public class SignatureResult {

    public final BigInteger r;
    public final BigInteger s;
    public final DomainParams params;

    public SignatureResult(BigInteger r, BigInteger s, DomainParams params) {
        this.r = r;
        this.s = s;
        this.params = params;
    }

    public BigInteger getR() {
        return r;
    }
}
