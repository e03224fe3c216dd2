/*
 * A security Key that also exposes its FalconParameterSpec.
 */
package com.zaldator.m18mobile;

import java.security.Key;

public interface SpecKey extends Key {

    FalconParameterSpec getParameterSpec();
}
