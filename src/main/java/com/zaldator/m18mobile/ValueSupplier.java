/*
 * A single-method interface whose get yields a SuppliedValue, so a lambda can implement it.
 */
package com.zaldator.m18mobile;

public interface ValueSupplier {

  SuppliedValue get();
}
