/*
 * Toggle state built from a selection flag; only that flag reaches ToggleState.
 */
package com.zaldator.m18mobile;

public class ChoiceState extends ToggleState {
    public ChoiceState(boolean isSelected, ChoiceConfig choiceConfig) {
        super(isSelected);
    }
}
