/*
 * Extends MessageHost with one no-argument reload callback.
 */
package com.zaldator.m18mobile;

public interface RefreshableView extends MessageHost {

  void reload();

}
