/*
 * Pairs a toggle flag with a fixed text label read through getLabel.
 */
package com.zaldator.m18mobile;

public class LabeledValue extends ToggleState {

  public final String label;

  public LabeledValue(boolean val, String label) {
    super(val);

    this.label = label;
  }

  public String getLabel() {
    return label;
  }
}
