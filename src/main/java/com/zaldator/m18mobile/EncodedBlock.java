/*
 * Thin subclass that passes the bytes and blocking flag straight to EncodedSuper.
 */
package com.zaldator.m18mobile;

public class EncodedBlock extends EncodedSuper {

  public EncodedBlock(byte[] bytes, boolean setBlocking) {
    super(bytes, setBlocking);
  }
}
