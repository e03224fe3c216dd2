/*
 * Supplies a SecureRandom to callers through its single get method.
 */
package com.zaldator.m18mobile;

import java.security.SecureRandom;

public interface SecureRandomProvider {
    SecureRandom get();
}
