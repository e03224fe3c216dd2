/*
 * Exposes a version number and a BigInteger modulus to its callers.
 */
package com.zaldator.m18mobile;

import java.math.BigInteger;

public interface ModulusSource {
    int getVersion();

    BigInteger getModulus();
}
