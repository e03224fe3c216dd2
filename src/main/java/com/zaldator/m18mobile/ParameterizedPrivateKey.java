/*
 * A PrivateKey that also exposes a KeyParameterSpec and a SpecPublicKey.
 */
package com.zaldator.m18mobile;

import java.security.PrivateKey;

public abstract interface ParameterizedPrivateKey
  extends PrivateKey, ParamSpecKey
{
  public abstract SpecPublicKey getPublicKey();
  
  @Override
  public abstract KeyParameterSpec getParameterSpec();
}
