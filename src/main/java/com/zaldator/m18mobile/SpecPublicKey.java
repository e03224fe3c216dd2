/*
 * Public key that exposes its parameters, narrowed to KeyParameterSpec.
 */
package com.zaldator.m18mobile;

import java.security.PublicKey;

public interface SpecPublicKey extends PublicKey,ParamSpecKey {
    @Override
    KeyParameterSpec getParameterSpec();
}
