/*
 * Option that carries a single mutable on/off flag, set when constructed.
 */
package com.zaldator.m18mobile;

public class ToggleState implements Option {

  public boolean enabled;

  public ToggleState(boolean enabled) {
    this.enabled = enabled;
  }
}
